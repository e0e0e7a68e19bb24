package cn.ralvefen.dlcpaymodule.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Pays an order through Alipay.
 */
public class AliPayHelper {

    /**
     * Hands the order string that the server signed to Alipay. The SDK blocks until the user has
     * finished, so the returned Single is to be subscribed on a background scheduler.
     */
    public static Single<AliPayResult> pay(final Activity activity, final String orderInfo) {
        return Single.fromCallable(new Callable<AliPayResult>() {
            @Override
            public AliPayResult call() throws Exception {
                PayTask payTask = new PayTask(activity);
                return new AliPayResult(payTask.payV2(orderInfo, true));
            }
        });
    }
}
