/*
 * Reply listing a user's coupons for one shop. Each coupon has a cId and couponId, price,
 * leastPay, status, validity text and owner userId.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class QueryUserCouponByBIdBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int bId;
        public int cId;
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
