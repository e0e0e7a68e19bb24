package cn.ralvefen.otwooshop;

/**
 * The app's keys for outside services.
 */
public class Information {
    /** The key of the AMap web service (place search). */
    public static final String AMapKey = "";
    /** The key of the Google Places web service. */
    public static final String GoogleMapKey = "";
    /** The app's id on the WeChat Open Platform (WeChat Pay). */
    public static final String WeChatAppkey = "";
    /** The client id of the PayPal account that takes the payments. */
    public static final String payPalID = "placeholder-paypal-client-id";
}
