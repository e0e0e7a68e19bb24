/*
 * One page of a shop's products. The ListBean fields match GoodsListBean's item exactly: rating,
 * review count, id, image, name, orderType and three price strings.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class QueryBusinessGoodsBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<ListBean> list;

        public static class ListBean {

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
}
