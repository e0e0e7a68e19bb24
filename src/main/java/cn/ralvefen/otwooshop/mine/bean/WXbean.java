/*
 * Maps a payment-parameter response: code and msg, plus a DataBean of string fields holding an
 * order number, a timestamp, a sign and several ids.
 */
package cn.ralvefen.otwooshop.mine.bean;

import com.google.gson.annotations.SerializedName;

public class WXbean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * timestamp : 1560402954
         * sign : YOUR_SIGN
         * partnerid : YOUR_PARTNER_ID
         * noncestr : 37E4063666C3BB752AF3003F2BBAE8D3
         * prepayid : 593BC8886F60E4DB9084602C0D7E9B58
         * appid : YOUR_APP_ID
         * package : Sign=WXPay
         */
        public String orderNo;
        public String timestamp;
        public String sign;
        public String partnerid;
        public String noncestr;
        public String prepayid;
        public String appid;
        /**
         * package is a Java keyword and cannot name a field, so Gson's SerializedName maps the
         * JSON key package to packageX.
         */
        @SerializedName("package")
        public String packageX;
    }
}
