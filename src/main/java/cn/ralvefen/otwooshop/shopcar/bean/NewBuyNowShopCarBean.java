/*
 * Mirrors NewBuyNowBean without deliveryTime, and its rows carry shoppingCarId instead of goodsId
 * and style. realPayment, goodsSum and totalPrice are boxed Double, so they stay null when unset,
 * unlike the int fields.
 */
package cn.ralvefen.otwooshop.shopcar.bean;

import java.util.List;

public class NewBuyNowShopCarBean {

    public String receiveName;
    public String receivePhone;
    public String receiveAddrId;
    public String sendTime;
    public int deliveType;
    public String messages;
    public String outTime;
    public int payType;
    public Double realPayment;
    public int couponId;
    public int bId;
    public int orderType;
    public Double goodsSum;
    public int buyCount;
    public String enterTime;
    public List<OrderDetailListBean> orderDetailList;

    public static class OrderDetailListBean {

        public Double totalPrice;
        public int goodsNum;
        public int shoppingCarId;
    }
}
