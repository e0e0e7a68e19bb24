package cn.ralvefen.otwooshop.base;

/**
 * An answer of the server that carries no data.
 */
public class BaseBean {
    public int code;
    public String msg;
}
