/*
 * Maps an upload response: code, msg, and a DataBean holding one image path string.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class SaveImgBean {

    /**
     * code : 1
     * msg :
     * data : {"imgPath":"4"}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * imgPath : 4
         */

        public String imgPath;
    }


}
