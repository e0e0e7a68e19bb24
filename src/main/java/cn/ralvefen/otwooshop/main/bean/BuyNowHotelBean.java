/*
 * Gathers an immediate purchase: the chosen BuyNowItemBean list plus the check-in name, dates,
 * contact phone, coupon and totals. Every other field is a string.
 */
package cn.ralvefen.otwooshop.main.bean;

import cn.ralvefen.otwooshop.shopcar.bean.BuyNowItemBean;

import java.util.List;

public class BuyNowHotelBean {
    public List<BuyNowItemBean> data;
    public String checkMan;
    public String coupon; // 优惠券
    public String startTime;
    public String endTime;
    public String contactPhone;
    public String remarks;
    public String goodsNum; // 商品数量/间
    public String itemSumPrice; // 商品总计价格
    public String deliveryTime;
    public String shopName;
}
