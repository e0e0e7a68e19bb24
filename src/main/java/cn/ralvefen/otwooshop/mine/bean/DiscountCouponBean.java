/*
 * Models a paged coupon list: the top level carries code and msg, DataBean carries currPage,
 * pageSize, totalPage and totalCount with a list of ListBean entries. Each entry mixes numeric ids
 * with money and date values kept as strings.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class DiscountCouponBean {


    /**
     * code : 1
     * msg : success
     * data : {"currPage":1,"pageSize":10,"totalPage":1,"totalCount":1,"list":[{"couponId":2,"bId":2,"couponPrice":"433","userId":104,"leastPay":"5100","couponStatus":1,"validityTime":"2019-08-03","createdDate":1565613503000,"shopName":"人民网"}]}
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
         * list : [{"couponId":2,"bId":2,"couponPrice":"433","userId":104,"leastPay":"5100","couponStatus":1,"validityTime":"2019-08-03","createdDate":1565613503000,"shopName":"人民网"}]
         */

        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * couponId : 2
             * bId : 2
             * couponPrice : 433
             * userId : 104
             * leastPay : 5100
             * couponStatus : 1
             * validityTime : 2019-08-03
             * createdDate : 1565613503000
             * shopName : 人民网
             */

            public int couponId;
            public int bId;
            /**
             * Money stays text, such as "433" or "5100", so no floating-point rounding occurs.
             * Callers must parse before comparing amounts, because a string comparison would put
             * "60" after "5100".
             */
            public String couponPrice;
            public int userId;
            public String leastPay;
            public int couponStatus;
            /**
             * A date written as text in the example, unlike createdDate, which is a long epoch
             * value in milliseconds.
             */
            public String validityTime;
            public long createdDate;
            public String shopName;
        }
    }
}
