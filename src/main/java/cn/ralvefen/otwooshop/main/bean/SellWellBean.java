/*
 * Reply whose data is a list holding only goods names.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class SellWellBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String goodsName;
    }
}
