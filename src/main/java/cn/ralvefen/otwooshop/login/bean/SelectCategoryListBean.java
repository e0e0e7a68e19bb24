/*
 * Holds a response listing categories, each a display word paired with a numeric trade id, plus
 * code and message.
 */
package cn.ralvefen.otwooshop.login.bean;

import java.util.List;

public class SelectCategoryListBean {

    public String            msg;
    public int               code;
    public List<DataBean> data;

    public static class DataBean {

        public String word;
        public int    tradeId;
    }
}
