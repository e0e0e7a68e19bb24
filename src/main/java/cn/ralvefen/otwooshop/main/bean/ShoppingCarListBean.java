/*
 * One page of the shopping cart grouped by shop. Each ListBeanX is a shop's group, with coupon,
 * delivery, contact and totals fields. Its list holds the cart lines (ListBean), each with the
 * product, variant, prices, quantity and shoppingCarId.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarListBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<ListBeanX> list;

        /**
         * ListBeanX and its ListBean implement Serializable, but DataBean and the outer reply do
         * not. Only a shop group can go through Java serialization.
         */
        public static class ListBeanX implements Serializable {

            public int bId;
            public String coupon;
            public int couponId;
            public int deliveType;
            public String deliveryTime;
            public String fullName;
            public int itemSumNum;
            public String itemSumPrice;
            public String phone;
            public String remarks;
            public String rongCloudId;
            public String shopHours;
            public String shortName;
            public List<ListBean> list;

            public static class ListBean implements Serializable{

                public int bId;
                public int categoryId;
                public String categoryName;
                public String color;
                public long createdDate;
                public int deliveType;
                public String freight;
                public int goodsId;
                public String goodsImgUrl;
                public String goodsName;
                public int goodsNum;
                /**
                 * orderType is a string here but an int in the product beans.
                 */
                public String orderType;
                public String prefPrice;
                public String price;
                public int shoppingCarId;
                public String size;
                public String specialPrice;
                public String style;
                public int userId;
                /**
                 * The only field with an initial value. Each cart line starts unselected.
                 */
                public boolean isSelect = false;
            }
        }
    }
}
