/*
 * Models a paged list of saved entries: code and msg at the top, DataBean with paging counters,
 * and ListBean rows holding shop-style details, an optional goods reference and a distance.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class MyCollectBean {

    /**
     * code : 1
     * msg :
     * data : {"currPage":1,"pageSize":10,"totalPage":1,"totalCount":2,"list":[{"ucId":3,"bId":"1039","createdDate":1529247578000,"goodsId":"","shortName":"我达到广告费","shopHeadUrl":"2","address":"地方男的风格撒发的","trade":"电饭锅","shopHours":"广告费个大股份","distance":0},{"ucId":2,"bId":"1039","createdDate":1529247573000,"goodsId":"111","shortName":"我达到广告费","shopHeadUrl":"2","address":"地方男的风格撒发的","trade":"电饭锅","shopHours":"广告费个大股份","distance":0}]}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * currPage : 1
         * pageSize : 10
         * totalPage : 1
         * totalCount : 2
         * list : [{"ucId":3,"bId":"1039","createdDate":1529247578000,"goodsId":"","shortName":"我达到广告费","shopHeadUrl":"2","address":"地方男的风格撒发的","trade":"电饭锅","shopHours":"广告费个大股份","distance":0},{"ucId":2,"bId":"1039","createdDate":1529247573000,"goodsId":"111","shortName":"我达到广告费","shopHeadUrl":"2","address":"地方男的风格撒发的","trade":"电饭锅","shopHours":"广告费个大股份","distance":0}]
         */

        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * ucId : 3
             * bId : 1039
             * createdDate : 1529247578000
             * goodsId :
             * shortName : 我达到广告费
             * shopHeadUrl : 2
             * address : 地方男的风格撒发的
             * trade : 电饭锅
             * shopHours : 广告费个大股份
             * distance : 0
             */

            public int ucId;
            /**
             * A String here, holding text such as "1039", so compare it with equals; a numeric
             * comparison needs parsing first.
             */
            public String bId;
            public long createdDate;
            /**
             * May be an empty string, as in the first example row, or a value such as "111"; check
             * for both null and empty.
             */
            public String goodsId;
            public String shortName;
            public String shopHeadUrl;
            public String address;
            public String trade;
            public String shopHours;
            /**
             * A double, so a whole JSON number such as 0 or a fractional value both fit; it
             * defaults to 0.0 when absent.
             */
            public double distance;
        }
    }
}
