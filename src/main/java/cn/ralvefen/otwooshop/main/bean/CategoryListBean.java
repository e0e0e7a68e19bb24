/*
 * Reply for a shop's main page. DataBean holds the shop's header fields, its category tabs
 * (ListBean, a categoryId and a typeName) and its notices (NoticeListBean).
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class CategoryListBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * Distance and both coordinates are strings in this reply.
         */
        public String distance;
        public String latitude;
        public String longitude;
        public String rongCloudId;
        public String shopHeadUrl;
        public String shopInnerUrl;
        public String shortName;
        public String trade;
        public int tradeId;
        public List<ListBean> list;
        public List<NoticeListBean> noticeList;

        public static class ListBean {

            public int categoryId;
            public String typeName;
        }

        public static class NoticeListBean {

            public int bId;
            public long createdDate;
            public String notice;
            public int noticeId;
            public String title;
        }
    }
}
