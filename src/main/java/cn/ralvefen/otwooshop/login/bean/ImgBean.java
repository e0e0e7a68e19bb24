/*
 * Holds a response whose data carries one image path, alongside code and message.
 */
package cn.ralvefen.otwooshop.login.bean;

public class ImgBean {

    public String msg;
    public int code;
    public DataBean data;

    @Override
    public String toString() {
        // data prints in Object's default form, since DataBean has no toString.
        return "ImgBean{" +
               "msg='" + msg + '\'' +
               ", code=" + code +
               ", data=" + data +
               '}';
    }

    public static class DataBean {

        public String imgPath;
    }
}
