/*
 * Reply holding a status code, a message and a plain string payload.
 */
package cn.ralvefen.otwooshop.main.bean;

public class AddGoodsOrderByIdBean {

    public int code;
    public String msg;
    public String data;
}
