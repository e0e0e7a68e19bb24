package cn.ralvefen.dlcpaymodule.alipay;

import java.util.Map;

/**
 * Alipay's answer to a payment. The status "9000" means paid; "8000" is still being processed,
 * "4000" failed, "6001" cancelled by the user and "6002" a network error.
 */
public class AliPayResult {
    private String mResultStatus;

    /**
     * Reads the status from the answer of the Alipay SDK, a map with the keys resultStatus, result
     * and memo.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        mResultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return mResultStatus;
    }
}
