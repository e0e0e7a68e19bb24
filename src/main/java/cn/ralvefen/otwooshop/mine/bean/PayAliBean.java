/*
 * Maps a payment-order response: code and msg, plus a DataBean holding an order string and an
 * order number.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class PayAliBean {

    /**
     * code : 1
     * msg :
     * data : {"data":"alipay_sdk=alipay-sdk-java-3.4.27.ALL&app_id=YOUR_APP_ID&biz_content=%7B%22timeout_express%22%3A%2230m%22%2C%22seller_id%22%3A%22%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22total_amount%22%3A%220.02%22%2C%22subject%22%3A%225555555555555%22%2C%22body%22%3A%225555555555555%22%2C%22out_trade_no%22%3A%220153631s3cd7vs171bdd%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2Fpay.example%3A8080%2Fos%2Fsys%2Falip%2Fnotify&sign_type=RSA2&timestamp=2018-07-26+15%3A20%3A24&version=1.0&sign=YOUR_SIGN","dataorderNo":"variable_orderNo"}
     */

    public int code;
    public String msg;
    public DataBean data;

    /**
     * Not static, unlike the nested types elsewhere here, so each DataBean is bound to an
     * enclosing PayAliBean and outside code must create it as outer.new DataBean().
     */
    public class DataBean {
        /**
         * data : alipay_sdk=alipay-sdk-java-3.4.27.ALL&app_id=YOUR_APP_ID&biz_content=%7B%22timeout_express%22%3A%2230m%22%2C%22seller_id%22%3A%22%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22total_amount%22%3A%220.02%22%2C%22subject%22%3A%225555555555555%22%2C%22body%22%3A%225555555555555%22%2C%22out_trade_no%22%3A%220153631s3cd7vs171bdd%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2Fpay.example%3A8080%2Fos%2Fsys%2Falip%2Fnotify&sign_type=RSA2&timestamp=2018-07-26+15%3A20%3A24&version=1.0&sign=YOUR_SIGN
         * dataorderNo : variable_orderNo
         */

        public String data;
        /**
         * Named as a single token, so the JSON key must be dataorderNo exactly for a name-based
         * mapper to fill it.
         */
        public String dataorderNo;
    }
}
