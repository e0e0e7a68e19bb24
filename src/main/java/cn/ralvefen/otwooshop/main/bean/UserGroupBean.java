/*
 * Reply listing groups, each a groupName with an int id.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class UserGroupBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String groupName;
        public int id;
    }
}
