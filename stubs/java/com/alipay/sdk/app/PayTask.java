/*
 * Stand-in for Alipay's PayTask (the Alipay SDK, not served by any registry). Alipay's payment
 * service is not here, so every payment answers unpaid: the status "6002" (network error) and no
 * result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "Alipay is not reachable");
        return result;
    }
}
