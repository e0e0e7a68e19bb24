/*
 * Models a paged message list: code and msg at the top, DataBean with currPage, pageSize,
 * totalPage and totalCount, and a list of ListBean messages, each with a title, body, send time,
 * read flag and numeric id.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class MessageBean {

    /**
     * code : 1
     * msg :
     * data : {"currPage":1,"pageSize":10,"totalPage":1,"totalCount":6,"list":[{"title":"253535352352#{signatureBean.data.siginData}signatureBean.data.siginDatasignatureBean.data.siginData","message":"rtfdgfd","sendTime":1530759823000,"readFlag":0,"umId":2},{"title":"55","message":"rtfdgfd","sendTime":1530719056000,"readFlag":0,"umId":41},{"title":"这是MF","message":"rtfdgfd","sendTime":1530719056000,"readFlag":0,"umId":40},{"title":"这是销售","message":"rtfdgfd","sendTime":1530719056000,"readFlag":1,"umId":39},{"title":"这是买家","message":"rtfdgfd","sendTime":1530719056000,"readFlag":1,"umId":38},{"title":"这是系统","message":"rtfdgfd","sendTime":1530719056000,"readFlag":1,"umId":37}]}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * currPage : 1
         * pageSize : 10
         * totalPage : 1
         * totalCount : 6
         * list : [{"title":"253535352352#{signatureBean.data.siginData}signatureBean.data.siginDatasignatureBean.data.siginData","message":"rtfdgfd","sendTime":1530759823000,"readFlag":0,"umId":2},{"title":"55","message":"rtfdgfd","sendTime":1530719056000,"readFlag":0,"umId":41},{"title":"这是MF","message":"rtfdgfd","sendTime":1530719056000,"readFlag":0,"umId":40},{"title":"这是销售","message":"rtfdgfd","sendTime":1530719056000,"readFlag":1,"umId":39},{"title":"这是买家","message":"rtfdgfd","sendTime":1530719056000,"readFlag":1,"umId":38},{"title":"这是系统","message":"rtfdgfd","sendTime":1530719056000,"readFlag":1,"umId":37}]
         */

        public int currPage;
        /**
         * In the example, pageSize is 10 and totalCount is 6, which gives a single page, so
         * totalPage is 1 and the list holds all six entries.
         */
        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * title : 253535352352#{signatureBean.data.siginData}signatureBean.data.siginDatasignatureBean.data.siginData
             * message : rtfdgfd
             * sendTime : 1530759823000
             * readFlag : 0
             * umId : 2
             */

            public String title;
            public String message;
            /**
             * A long holding milliseconds, such as 1530759823000, which exceeds the int range.
             */
            public long sendTime;

            /**
             * If the key is missing the field stays 0, which reads the same as the first state
             * listed beside it.
             */
            public int readFlag;//0.未读1.已读

            /**
             * Several list entries in the example share a sendTime, so this id, not the time,
             * tells them apart.
             */
            public int umId;
        }
    }
}
