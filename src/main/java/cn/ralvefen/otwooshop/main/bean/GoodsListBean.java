/*
 * One page of products. DataBean holds the page counters and the list. Each ListBean carries an
 * int evaluateLevel, a string evaluateTotal, image, name, orderType and three price strings.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class GoodsListBean {
    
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
