/*
 * Reply with share content: a title, advertisement text, a short message, an image URL and the
 * share URL.
 */
package cn.ralvefen.otwooshop.main.bean;

public class SharePrepareBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String advertisement;
        public String app_img_url;
        public String shareUrl;
        public String short_message;
        public String title;
    }
}
