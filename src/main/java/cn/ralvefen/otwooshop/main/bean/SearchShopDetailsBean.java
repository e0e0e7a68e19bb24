/*
 * Groups a shop's icon and name with the product rows it shows.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class SearchShopDetailsBean {
    public String shopIcon;
    public String shopName;
    public List<SearchShopDetailsItemBean> beanList;
}
