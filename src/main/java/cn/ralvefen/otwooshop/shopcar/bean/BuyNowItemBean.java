/*
 * Plain holder of six public string fields for one item row, with no logic.
 */
package cn.ralvefen.otwooshop.shopcar.bean;

public class BuyNowItemBean {

    public String img;
    public String type;
    public String title;
    public String goodPrice; //单个商品价格
    public String goodPriceMany; //多个商品合计
    public String goodNum;    //购买该商品的数量

}
