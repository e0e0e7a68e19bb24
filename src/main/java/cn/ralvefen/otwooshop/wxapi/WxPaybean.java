/*
 * Gson-mapped response holding a status code, a message and the signed fields needed to start a
 * WeChat payment.
 */
package cn.ralvefen.otwooshop.wxapi;

import com.google.gson.annotations.SerializedName;

public class WxPaybean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Maps the JSON key package, which is a reserved Java word, onto this field.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String paySign;

    }
}
