/*
 * Maps a tracking response: code and msg at the top, then a list of ListBean records, each with
 * string status fields and a nested list of ExprsDetailBean steps carrying text and times.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class LogisticsInformationBean {

    /**
     * code : 1
     * list : [{"com":"ems","condition":"00","message":"ok","nu":"2222666677779999","state":"0","status":"200","ischeck":"0","exprsDetail":[{"context":"[证券时报]瑞幸咖啡CEO辞职：饭局裁掉三人站着吃完剩下的烤鸭-摇头丸-微博","time":1564999161000,"nu":"2222666677779999","ftime":1564999161000},{"context":"本平台暂不提供海外明细单，感谢您的支持，如有疑问可通过网页登录我的顺丰，通过关联单号查询，谢谢","time":1564990920000,"nu":"2222666677779999","ftime":1564990920000}]}]
     * msg : 查询成功
     */

    public int code;
    public String msg;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * com : ems
         * condition : 00
         * message : ok
         * nu : 2222666677779999
         * state : 0
         * status : 200
         * ischeck : 0
         * exprsDetail : [{"context":"[证券时报]瑞幸咖啡CEO辞职：饭局裁掉三人站着吃完剩下的烤鸭-摇头丸-微博","time":1564999161000,"nu":"2222666677779999","ftime":1564999161000},{"context":"本平台暂不提供海外明细单，感谢您的支持，如有疑问可通过网页登录我的顺丰，通过关联单号查询，谢谢","time":1564990920000,"nu":"2222666677779999","ftime":1564990920000}]
         */

        public String com;
        public String condition;
        public String message;
        public String nu;
        /**
         * state, status and ischeck hold digit strings such as "0" and "200"; compare them with
         * equals, not ==, since == tests identity.
         */
        public String state;
        public String status;
        public String ischeck;
        /**
         * May be null or empty when a record has no steps; the example has two.
         */
        public List<ExprsDetailBean> exprsDetail;

        public static class ExprsDetailBean {
            /**
             * context : [证券时报]瑞幸咖啡CEO辞职：饭局裁掉三人站着吃完剩下的烤鸭-摇头丸-微博
             * time : 1564999161000
             * nu : 2222666677779999
             * ftime : 1564999161000
             */

            public String context;
            /**
             * Both time and ftime are long millisecond values here, such as 1564999161000, well
             * past the int limit of 2147483647.
             */
            public long time;
            public String nu;
            public long ftime;
        }
    }
}
