/*
 * Maps a response with an int code, a msg text, and a nested DataBean carrying introductory text
 * and a link, both as plain strings.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class AboutUsBean {

    /**
     * code : 1
     * msg :
     * data : {"introduce":"就为让OTWO与","linkUrl":"https://www.baidu.com"}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * introduce : 就为让OTWO与
         * linkUrl : https://www.baidu.com
         */

        public String introduce;
        public String linkUrl;
    }
}
