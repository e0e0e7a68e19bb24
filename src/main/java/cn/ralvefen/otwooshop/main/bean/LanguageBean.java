/*
 * Reply whose data lists language packs, each with a download URL, a file name, an id, an image
 * URL, a language and a version.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class LanguageBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String downUrl;
        public String fileName;
        public int id;
        public String img_url;
        public String language;
        public String version;
    }
}
