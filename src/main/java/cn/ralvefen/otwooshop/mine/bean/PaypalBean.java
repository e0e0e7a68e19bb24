/*
 * Maps a checkout response: code and msg, plus a DataBean with an order number, an approval link
 * and a merchant name, all strings.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class PaypalBean {

    /**
     * code : 1
     * msg : success
     * data : {"orderNo":"2211-3332-5332","approval_url":"https://www.sandbox.paypal.com/webapps/nxochexpress","merchantName":"注文番号"}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * orderNo : 2211-3332-5332
         * approval_url : https://www.sandbox.paypal.com/webapps/nxochexpress
         * merchantName : 注文番号
         */

        public String orderNo;
        /**
         * Keeps the underscore so the field name matches the JSON key approval_url.
         */
        public String approval_url;
        public String merchantName;
    }
}
