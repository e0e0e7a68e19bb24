/*
 * Reply whose only payload is an int unRead count.
 */
package cn.ralvefen.otwooshop.main.bean;

public class UnReadMsg {

    public int code;
    public String msg;
    public int unRead;
}
