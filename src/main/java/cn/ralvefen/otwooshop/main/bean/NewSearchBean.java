/*
 * Reply listing search entries, each a searchName with a long searchTime.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class NewSearchBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String searchName;
        public long searchTime;
    }
}
