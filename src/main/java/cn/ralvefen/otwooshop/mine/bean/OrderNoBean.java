/*
 * Models one order's detail: code and msg at the top, a DataBean with payment, delivery, buyer and
 * total fields, and one DetailListBean entry per ordered item. All three types implement
 * Serializable, so the whole tree can be written by Java serialization. Most amounts and times are
 * strings, while several choice fields are ints whose codes are noted inline.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.io.Serializable;
import java.util.List;

public class OrderNoBean implements Serializable {

    /**
     * code : 1
     * msg :
     * data : {"orderNo":"20180629165637483483534801-20180629165640483483492801","payTime":1530262701000,"consumeNo":"201806291657","fare":"12","goodsSum":"80","company":"代理商代表","distance":0,"detailList":[{"goodsId":"20180629164736483483130801","goodsName":"遇见","goodsPrice":"50","goodsNum":"1","priceType":"韩元","size":"40码","color":"黑色","style":"男款","imgUrl":"111"},{"goodsId":"20180629164736483483130801","goodsName":"遇见","goodsPrice":"30","goodsNum":"1","priceType":"新币","size":"40码","color":"白色","style":"女款","imgUrl":"222"}]}
     */
    public int code;
    public String msg;
    public DataBean data;

    /**
     * Must stay Serializable: writing the outer bean also writes this object and each
     * DetailListBean, and a non-serializable member would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * orderNo : 20180629165637483483534801-20180629165640483483492801
         * payTime : 1530262701000
         * consumeNo : 201806291657
         * fare : 12.00
         * goodsSum : 80
         * company : 代理商代表
         * distance : 0
         * detailList : [{"goodsId":"20180629164736483483130801","goodsName":"遇见","goodsPrice":"50.00","goodsNum":"1","priceType":"韩元","size":"40码","color":"黑色","style":"男款","imgUrl":"111"},{"goodsId":"20180629164736483483130801","goodsName":"遇见","goodsPrice":"30.00","goodsNum":"1","priceType":"新币","size":"40码","color":"白色","style":"女款","imgUrl":"222"}]
         */

        public String orderNo;
        /**
         * Held as a String even though the example shows a number such as 1530262701000, so
         * callers must parse it to a long before any date conversion.
         */
        public String payTime;
        public String consumeNo;
        /**
         * goodsSum, couponMoney and realPayment are text amounts such as "80"; parse them before
         * arithmetic, since + on strings concatenates.
         */
        public String goodsSum;
        public String company;
        public String phone;
        public String mailCode;//邮编
        public String logisticsName;//物流名称
        public String logisticsNo;//物流编号
        public String transactionNo;//paypal单号
        public List<DetailListBean> detailList;
        /**
         * An int, so a missing key leaves 0, which matches none of the codes listed beside it.
         */
        public int payType;//1.银行卡 2.微信 3.支付宝 4.贝宝
        public String messages;//买家留言
        public String receiveName;//收货人姓名
        /**
         * Likewise 0 when absent, which is outside the five listed states.
         */
        public int status;//1.待支付 2.待发货 3.待收货 4.已完成 5.已关闭
        public String outTime;//关闭时间
        public int deliveType;//配送方式//1.自提 2.配送
        public String deliveryTime;//配送时间
        public String addressDetail;//地址
        public String buyCount;
        public String couponMoney;//优惠金额
        public String realPayment;//实付款
        public String enterTime;//入驻天数
        public String night;//夜间配送品
        public String finish;//完成时间
        public int orderType;//1.店铺下单 2.商城
        public String tradeTime;
        public String sendTime;//发货时间

        public static class DetailListBean implements Serializable {
            /**
             * goodsId : 20180629164736483483130801
             * goodsName : 遇见
             * goodsPrice : 50.00
             * goodsNum : 1
             * priceType : 韩元
             * size : 40码
             * color : 黑色
             * style : 男款
             * imgUrl : 111
             */

            public String goodsId;
            public String goodsName;
            public String goodsPrice;
            public String goodsNum;//数量
            public String priceType;
            public String size;
            public String color;
            public String style;
            public String imgUrl;
        }
    }
}
