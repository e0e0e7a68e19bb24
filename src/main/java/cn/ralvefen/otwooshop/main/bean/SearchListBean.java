/*
 * Search results grouped by shop. Each DataBean is a shop whose goodsList holds its matching
 * products.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class SearchListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int bId;
        public String distance;
        public String shopHeadUrl;
        public String shortName;
        public int tradeId;
        /**
         * This refers to the nested GoodsListBean below, not the top-level class of the same name
         * in this package.
         */
        public List<GoodsListBean> goodsList;

        public static class GoodsListBean {

            public int bId;
            public long createdDate;
            public int evaluateLevel;
            public String evaluateTotal;
            /**
             * goodsId is a string here.
             */
            public String goodsId;
            public String imgUrl;
            public int monthlySales;
            public String name;
            public String prefPrice;
            public String price;
            public String specialPrice;
        }
    }
}
