package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

/**
 * Reply whose data is a flat list of coupons. Each coupon has a shop, a couponPrice, a leastPay
 * value, two status codes and its validity text.
 */
public class CouponListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int bId;
        public int couponId;
        public String couponPrice;
        public int couponStatus;
        public long createdDate;
        public String leastPay;
        public String shopName;
        public int status;
        public String validityTime;
    }
}
