/*
 * Map reply. shopList gives each shop's position and trade, and typeList gives the trade
 * categories with an image and status.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class QueryMapShopBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<ShopListBean> shopList;
        public List<TypeListBean> typeList;

        public static class ShopListBean {

            public int bId;
            /**
             * Distance is an int here, while several other replies carry it as a string.
             */
            public int distance;
            /**
             * goodsId is a string in this payload but an int in most others.
             */
            public String goodsId;
            public String imgUrl;
            public double latitude;
            public double longitude;
            public String shortName;
            public String trade;
            public int tradeId;
        }

        public static class TypeListBean {

            public String imgUrl;
            public int status;
            public String trade;
            public int tradeId;
        }
    }
}
