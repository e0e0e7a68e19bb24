/*
 * Payment response holding a code, a message and one paycode string.
 */
package cn.ralvefen.otwooshop.wxapi;

public class ZfbPaybean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String paycode;
    }
}
