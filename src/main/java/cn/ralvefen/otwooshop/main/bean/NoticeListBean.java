/*
 * One page of notices. Each ListBean has the same fields as CategoryListBean's NoticeListBean,
 * with paging counters added around them.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class NoticeListBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<ListBean> list;

        public static class ListBean {

            public int bId;
            public long createdDate;
            public String notice;
            public int noticeId;
            public String title;
        }
    }
}
