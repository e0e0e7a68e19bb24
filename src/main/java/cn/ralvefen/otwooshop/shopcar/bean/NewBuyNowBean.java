/*
 * Plain holder of public fields with a list of nested OrderDetailListBean rows, each keyed by
 * goodsId and style, and no logic. Numeric fields are primitives, so any left unset default to 0
 * or 0.0 rather than null.
 */
package cn.ralvefen.otwooshop.shopcar.bean;

import java.util.List;

public class NewBuyNowBean {

    public String receiveName;
    public String receivePhone;
    public String receiveAddrId;
    public String sendTime;
    public int deliveType;
    public String messages;
    public String outTime;
    public int payType;
    public double realPayment;
    public int couponId;
    public int bId;
    public int orderType;
    public double goodsSum;
    public int buyCount;
    public String enterTime;
    public String deliveryTime;
    public List<OrderDetailListBean> orderDetailList;

    public static class OrderDetailListBean {

        public double totalPrice;
        public int goodsNum;
        public int goodsId;
        public String style;

    }

}
