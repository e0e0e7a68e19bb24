/*
 * Holds a paged response of applications, each with contact, phone, pass status and creation time,
 * plus code and message.
 */
package cn.ralvefen.otwooshop.login.bean;

import java.util.List;

public class ApplicationProgressBean {

    public int             code;
    public DataBean data;
    public String            msg;

    public static class DataBean {

        /**
         * Paging counters: current page, total items, page size and page count.
         */
        public int           currPage;
        public int           totalCount;
        public int           pageSize;
        public int           totalPage;
        public List<ListBean> list;

        public static class ListBean {

            public String bId;
            public String contacts;
            public int    passStatus;
            public long   createdDate;
            public String phone;
        }
    }
}
