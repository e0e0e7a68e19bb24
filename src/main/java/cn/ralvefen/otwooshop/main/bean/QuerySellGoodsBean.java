/*
 * Reply whose data is an unpaged list of products with a long createTime, rating, review count,
 * image, name, orderType and three price strings.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class QuerySellGoodsBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public long createTime;
        public int evaluateLevel;
        public String evaluateTotal;
        public int goodsId;
        public String imgUrl;
        public String name;
        public int orderType;
        public String prefPrice;
        public String price;
        public String specialPrice;
    }
}
