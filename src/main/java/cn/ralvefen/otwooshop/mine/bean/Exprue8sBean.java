package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

/**
 * Tracking response with no data wrapper. Its sample reports success with code 0, not 1.
 */
public class Exprue8sBean {

    /**
     * code : 0
     * msg : 查询成功
     * resultItemList : [{"context":"您的快件已揽收","time":"2019-07-18 13:15:07","ftime":"20190718 13:15:07","nu":"1111"},{"context":"您的快件已到达[洛杉矶 长堤站]，快递员正在准备为您派送。有问题请联系派件员","time":"2019-07-18 13:15:15","ftime":"20190718 13:15:15","nu":"1111"},{"context":"您的快件已在[洛杉矶 长堤站]交到收件人的手上，由前台代签收，感谢使用邮分邮。欢迎再次光临","time":"2019-07-18 13:15:28","ftime":"20190718 13:15:28","nu":"1111"}]
     */

    public int code;
    public String msg;
    public List<ResultItemListBean> resultItemList;

    public static class ResultItemListBean {
        /**
         * context : 您的快件已揽收
         * time : 2019-07-18 13:15:07
         * ftime : 20190718 13:15:07
         * nu : 1111
         */

        public String context;
        /**
         * time and ftime are both text here, not epoch numbers.
         */
        public String time;
        public String ftime;
        public String nu;
    }
}
