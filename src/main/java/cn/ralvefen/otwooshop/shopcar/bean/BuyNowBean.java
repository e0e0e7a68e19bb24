/*
 * Plain holder of public string fields plus a list of BuyNowItemBean rows, with no logic.
 */
package cn.ralvefen.otwooshop.shopcar.bean;

import java.util.List;

public class BuyNowBean {

    public String coupon; //优惠券
    public String deliveryTime;//配送时间
    public String remarks; //备注
    public String itemSumPrice;  //商品合计
    public String shopName;
    public List<BuyNowItemBean> data;
    public String goodsNum;

}
