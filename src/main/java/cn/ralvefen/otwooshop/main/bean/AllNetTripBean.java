/*
 * Reply whose data is a flat, unpaged list of entries. Each entry has an image URL, a link URL, an
 * ntId and a tripName.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class AllNetTripBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String imgUrl;
        public String linkUrl;
        public int ntId;
        public String tripName;
    }
}
