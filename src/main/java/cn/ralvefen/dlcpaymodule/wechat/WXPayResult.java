package cn.ralvefen.dlcpaymodule.wechat;

/**
 * The answer of a WeChat payment, posted on EventBus by WXPayCallbackActivity. An error code of 0
 * is WeChat's success; -1 is an error and -2 a cancel by the user.
 */
public class WXPayResult {
    private final int mErrCode;

    public WXPayResult(int errCode) {
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }
}
