package cn.ralvefen.dlcpaymodule.wechat;

/**
 * The answer of a WeChat payment, posted on EventBus by WXPayCallbackActivity. An error code of 0
 * is WeChat's success; -1 is an error and -2 a cancel by the user.
 */
public class WXPayResult {
    private final int mErrCode;
    private final String mErrStr;

    public WXPayResult(int errCode, String errStr) {
        mErrCode = errCode;
        mErrStr = errStr;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public String getErrStr() {
        return mErrStr;
    }
}
