/*
 * Holds a response listing entries that carry only a word, plus code and message.
 */
package cn.ralvefen.otwooshop.login.bean;

import java.util.List;

public class SelectWordLangMapListBean {

    public String            msg;
    public int               code;
    public List<DataBean> data;

    public static class DataBean {

        public String word;
    }
}
