/*
 * Maps a place search response in the layout of the Google Places Nearby Search API: a status, a
 * next-page token, attributions and a list of places. Each place has a name, icon, rating with its
 * rating count, a vicinity address, ids, type tags and a plus code. It also has a geometry of one
 * point and a viewport, and a list of photo entries.
 */
package cn.ralvefen.otwooshop.login.bean;

import java.util.List;

public class NearbysearchBean {

    public String       status;
    public String       next_page_token;
    /**
     * Typed with a wildcard, so a parser fills it without a fixed element type.
     */
    public List<?>      html_attributions;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String                 icon;
        public String                 name;
        /**
         * A fractional score; user_ratings_total counts the ratings behind it.
         */
        public double                 rating;
        public String                 reference;
        public String                 place_id;
        public String                 scope;
        public PlusCodeBean           plus_code;
        public int                    user_ratings_total;
        public String                 vicinity;
        public GeometryBean           geometry;
        public String                 id;
        public List<PhotosBean>       photos;
        public List<String>           types;

        public static class PlusCodeBean {

            public String compound_code;
            public String global_code;
        }

        public static class GeometryBean {

            public LocationBean location;
            public ViewportBean viewport;

            public static class LocationBean {

                public double lat;
                public double lng;
            }

            public static class ViewportBean {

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

        /**
         * photo_reference names one photo, height and width give its size in pixels, and
         * html_attributions credits its source.
         */
        public static class PhotosBean {

            public int          height;
            public int          width;
            public String            photo_reference;
            public List<String> html_attributions;
        }
    }
}
