/*
 * Holds a response whose data carries agreement text of a numbered type, with code and message.
 */
package cn.ralvefen.otwooshop.login.bean;

/**
 * 协议
 */
public class ProtocolBean {
    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {
        public int pType;
        public String protocols;
    }
}
