/*
 * Maps a geocoding response in the snake_case layout of the Google Geocoding API: a status, a plus
 * code and a list of results. Each result carries a formatted address, place id, type tags,
 * address components and a geometry. The geometry holds one location point plus a viewport and
 * bounds, each given by its northeast and southwest corners. Field names equal the JSON keys, so a
 * name-based parser can fill them directly.
 */
package cn.ralvefen.otwooshop.login.bean;

import java.util.List;

public class GeocodingBean {

    public PlusCodeBean plus_code;
    public List<ResultsBean> results;
    public String            status;

    /**
     * Plus code for the response as a whole; each result carries its own in PlusCodeBeanX.
     */
    public static class PlusCodeBean {

        public String compound_code;
        public String global_code;
    }

    public static class ResultsBean {

        public String                 formatted_address;
        public String                 place_id;
        public GeometryBean           geometry;
        public PlusCodeBeanX          plus_code;
        public List<String>           types;
        public List<AddressComponentsBean> address_components;

        /**
         * The corner classes under viewport and bounds all hold the same lat and lng pair; they
         * are separate types only because each is nested in its own parent.
         */
        public static class GeometryBean {

            public LocationBean location;
            public String             location_type;
            public ViewportBean       viewport;
            public BoundsBean         bounds;

            public static class LocationBean {

                /**
                 * The single point for the result, in degrees.
                 */
                public double lat;
                public double lng;
            }

            public static class ViewportBean {

                public NortheastBeanX northeast;
                public SouthwestBeanX southwest;

                public static class NortheastBeanX {

                    public double lat;
                    public double lng;
                }

                public static class SouthwestBeanX {

                    public double lat;
                    public double lng;
                }
            }

            public static class BoundsBean {

                public NortheastBean northeast;
                public SouthwestBean southwest;

                public static class NortheastBean {

                    public double lat;
                    public double lng;
                }

                public static class SouthwestBean {

                    public double lat;
                    public double lng;
                }
            }
        }

        public static class PlusCodeBeanX {

            public String compound_code;
            public String global_code;
        }

        /**
         * One piece of the address, given in a long and a short form together with type tags
         * naming what kind of piece it is.
         */
        public static class AddressComponentsBean {

            public String       short_name;
            public String long_name;
            public List<String> types;
        }
    }
}
