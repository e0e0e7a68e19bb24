/*
 * Groups cart items under one shop name and rongId.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class ShopCarGoodsBean {
    public String shopName;
    public String rongId;
    public List<ShopCarGoodsItemBean> list;
}
