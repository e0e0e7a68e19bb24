/*
 * One cart item. isSelect starts false and holds the checkbox state.
 */
package cn.ralvefen.otwooshop.main.bean;

public class ShopCarGoodsItemBean {
    public String title;
    public String img;
    public String type;
    public String price;
    public int num;
    public boolean isSelect = false;
}
