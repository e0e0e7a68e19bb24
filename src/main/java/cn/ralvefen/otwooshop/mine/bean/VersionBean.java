/*
 * Maps a version check response: code and msg, plus a DataBean with a version string, introduction
 * text and two download fields.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class VersionBean {

    /**
     * code : 1
     * msg :
     * data : {"version":"aaaa","download_android":"","versionIntroduce":"sss","downloadUrl":"aaa"}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * version : aaaa
         * download_android :
         * versionIntroduce : sss
         * downloadUrl : aaa
         */

        public String version;
        /**
         * Keeps the underscore to match the JSON key; the example leaves it empty.
         */
        public String download_android;
        public String versionIntroduce;
        public String downloadUrl;
    }
}
