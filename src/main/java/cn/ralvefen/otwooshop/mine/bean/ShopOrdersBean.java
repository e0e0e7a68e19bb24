/*
 * Models a paged order list: code and msg at the top, DataBean with paging counters and a list of
 * ListBean orders. Each order holds totals, status, order type, shop name and one DetailListBean
 * per item. EventbusBean carries one ListBean from this tree, so changing its fields affects that
 * type too. Amounts are strings, and createdDate is a long in milliseconds.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class ShopOrdersBean {

    /**
     * code : 1
     * msg : success
     * data : {"currPage":1,"pageSize":10,"totalPage":1,"totalCount":1,"list":[{"orderNo":"20190814205954576576211201-20190814205955576576567701","fare":"0","realPayment":"199.00","createdDate":1565787594000,"goodsSum":"199.00","status":3,"consumeNo":"年轻","detailList":[{"goodsId":"20190725172549566546634901","goodsPrice":"199.00","goodsNum":"1","goodsName":"表扬","priceType":"日元","color":"颜色","size":"尺码","style":"表彰","imgUrl":"2"}],"orderType":2,"rongCloudId":11,"buyCount":"1","shortName":"金阿毛"}]}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * currPage : 1
         * pageSize : 10
         * totalPage : 1
         * totalCount : 1
         * list : [{"orderNo":"20190814205954576576211201-20190814205955576576567701","fare":"0","realPayment":"199.00","createdDate":1565787594000,"goodsSum":"199.00","status":3,"consumeNo":"年轻","detailList":[{"goodsId":"20190725172549566546634901","goodsPrice":"199.00","goodsNum":"1","goodsName":"表扬","priceType":"日元","color":"颜色","size":"尺码","style":"表彰","imgUrl":"2"}],"orderType":2,"rongCloudId":11,"buyCount":"1","shortName":"金阿毛"}]
         */

        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * orderNo : 20190814205954576576211201-20190814205955576576567701
             * fare : 0
             * realPayment : 199.00
             * createdDate : 1565787594000
             * goodsSum : 199.00
             * status : 3
             * consumeNo : 年轻
             * detailList : [{"goodsId":"20190725172549566546634901","goodsPrice":"199.00","goodsNum":"1","goodsName":"表扬","priceType":"日元","color":"颜色","size":"尺码","style":"表彰","imgUrl":"2"}]
             * orderType : 2
             * rongCloudId : 11
             * buyCount : 1
             * shortName : 金阿毛
             */

            public String orderNo;
            public String fare;
            /**
             * fare, realPayment and goodsSum are text such as "0" and "199.00"; parse them before
             * arithmetic, since "199.00" + "0" concatenates to "199.000" rather than adding.
             */
            public String realPayment;
            /**
             * A long, since values like 1565787594000 exceed the int range of 2147483647.
             */
            public long createdDate;
            public String goodsSum;
            /**
             * status and orderType are ints that default to 0 when missing; no mapping to meanings
             * is defined here.
             */
            public int status;
            public String consumeNo;
            public int orderType;
            /**
             * Declared String although the example holds the number 11, so code reading it works
             * with text and must parse it for numeric use.
             */
            public String rongCloudId;
            public String buyCount;
            public String shortName;
            /**
             * May be null or empty; each entry is one item row with price, count and image fields
             * as strings.
             */
            public List<DetailListBean> detailList;

            public static class DetailListBean {
                /**
                 * goodsId : 20190725172549566546634901
                 * goodsPrice : 199.00
                 * goodsNum : 1
                 * goodsName : 表扬
                 * priceType : 日元
                 * color : 颜色
                 * size : 尺码
                 * style : 表彰
                 * imgUrl : 2
                 */

                public String goodsId;
                public String goodsPrice;
                /**
                 * goodsNum is text such as "1"; Integer.parseInt turns it into a count and throws
                 * NumberFormatException on an empty or null value.
                 */
                public String goodsNum;
                public String goodsName;
                public String priceType;
                public String color;
                public String size;
                public String style;
                public String imgUrl;
            }
        }
    }
}
