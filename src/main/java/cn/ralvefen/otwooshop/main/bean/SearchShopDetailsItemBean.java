package cn.ralvefen.otwooshop.main.bean;

/**
 * Row model read by ShopMainGoodAdapter. An empty or null goodPriceFavourable or goodPriceMany
 * hides the matching price line.
 */
public class SearchShopDetailsItemBean {
    public String goodIcon;
    public String goodName;
    public String goodPriceOriginal;
    public String goodPriceFavourable;
    public String goodPriceMany;
    public String goodManyNum;
    public String evaluateTotal;
    public int evaluateLevel;
    public int goodsId;
    public int orderType;
}
