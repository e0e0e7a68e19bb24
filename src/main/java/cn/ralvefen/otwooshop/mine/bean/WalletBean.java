/*
 * Models a paged wallet history: code and msg at the top, DataBean with paging counters and a list
 * of ListBean records, each a type code, a millisecond time and an amount string.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class WalletBean {

    /**
     * code : 1
     * msg : success
     * data : {"currPage":1,"pageSize":10,"totalPage":1,"totalCount":2,"list":[{"type":2,"treadTime":1564482903000,"money":"2222"},{"type":1,"treadTime":1564402068000,"money":"0.01"}]}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * currPage : 1
         * pageSize : 10
         * totalPage : 1
         * totalCount : 2
         * list : [{"type":2,"treadTime":1564482903000,"money":"2222"},{"type":1,"treadTime":1564402068000,"money":"0.01"}]
         */

        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * type : 2
             * treadTime : 1564482903000
             * money : 2222
             */

            public int type;//1.充值2.提现3.余额购物
            /**
             * A long, since values like 1564482903000 exceed the int range.
             */
            public long treadTime;
            /**
             * Text such as "2222" or "0.01"; parsing it with BigDecimal keeps 0.01 exact, which a
             * double cannot.
             */
            public String money;
        }
    }
}
