/*
 * Reply for one product's detail page. DataBean holds the shop and product fields, three price
 * strings, a list of reviews (EvaluateBean) and a list of variants (ListBean with color, size,
 * style and stock total).
 */
package cn.ralvefen.otwooshop.main.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsBean {

    public int code;
    public DataBean data;
    public String msg;

    /**
     * DataBean and both nested types implement Serializable, so the whole payload can pass through
     * Java serialization. The outer reply does not implement it.
     */
    public static class DataBean implements Serializable {

        public int bId;
        public String carouselImgUrl;
        public int categoryId;
        public String deliveryTime;
        public String freight;
        public int goodsId;
        public String imgUrl;
        public String itemSumPrice;
        public String keyWords;
        public String label;
        public int monthlySales;
        public String coupon;
        public String name;
        public String remark;
        public String shopHours;
        public String shortName;
        public String typeName;
        public String phone;
        public String rongCloudId;
        public int orderType;
        public String price;
        public String prefPrice;
        public String specialPrice;
        public int number;
        public int deliveType;
        public List<EvaluateBean> evaluate;
        public List<ListBean> list;
        /**
         * The only field with an initial value. Reading it before anything sets it gives an empty
         * string rather than null.
         */
        public String goodRemark = "";

        public static class EvaluateBean implements Serializable{

            public String evContent;
            public int evLevel;
            public long evaluatDate;
            public String evaluatImgUrl;
            public int goodsEvaluatId;
            public int goodsId;
            public String goodsType;
            public String headImgUrl;
            public String nickname;
            public int userId;
        }

        /**
         * One variant row. gpId identifies the variant, and total is an int count.
         */
        public static class ListBean implements Serializable {

            public String color;
            public int goodsId;
            public int gpId;
            public String size;
            public String style;
            public int total;
        }
    }
}
