/*
 * One page of a user's coupons. Each ListBean has a shop, couponPrice, leastPay, couponStatus,
 * long createdDate, owner userId and validity text.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class UserCouponBean {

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
            public int couponId;
            public String couponPrice;
            public int couponStatus;
            public long createdDate;
            public String leastPay;
            public String shopName;
            public int userId;
            public String validityTime;
        }
    }
}
