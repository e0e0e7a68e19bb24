/*
 * Runs a single USD sale through the PayPal SDK for a host activity. pay builds one configuration,
 * starts PayPalService with it and opens PaymentActivity for a result. The host must forward its
 * onActivityResult to ActivityResult, which maps the result code to a PaypalResult callback. The
 * host must also call onDestroy to stop the service. The instance is a process-wide singleton with
 * no mutable state.
 */
package cn.ralvefen.paypalservice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

public class PaypalService {
    /**
     * The holder class delays creating the singleton until get first runs, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static class Holder {
        private static PaypalService sPaypalService = new PaypalService();
    }

    public static PaypalService get() {
        return Holder.sPaypalService;
    }

    private static final String TAG = "paymentExample";
    /**
     * Passed to startActivityForResult in pay and checked in ActivityResult, so results with any
     * other request code are ignored.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    private String getConfigEnvironment(boolean istext) {
        //用于切换测试或真实环境。
        return istext ?
                "mock" :
                "live";
    }

    /**
     * money must be a plain decimal string such as 9.99, because new BigDecimal throws
     * NumberFormatException on text like 9,99 or an empty string.
     */
    public void pay(Activity context, String money, String orderId, boolean isTest, PaypalInf paypalInf) {
        PayPalConfiguration config = new PayPalConfiguration()
                // 运行PayPal支付SDK时指定环境。
                .environment(getConfigEnvironment(isTest))
                // 商户申请的Paypal账号Client ID
                .clientId(paypalInf.getConfigClientId())
                // 你的隐私权政策网址。
                .merchantPrivacyPolicyUri(
                        Uri.parse("https://www.example.com/privacy"))
                // 你的用户协议网址。
                .merchantUserAgreementUri(
                        Uri.parse("https://www.example.com/legal"));
        //设置单笔的支付货币类型为美元、销售付款。
        PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(money),
                "USD", orderId,
                "sale");
        // The payment screen works through PayPalService, which runs with the same configuration.
        Intent service = new Intent(context, PayPalService.class);
        service.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        context.startService(service);
        //创建PayPal付款用的Intent
        Intent intent = new Intent(context, PaymentActivity.class);
        //将配置给予PayPal。
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
        //将配置的付款内容传递给PayPal。
        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
        //启动付款页面并等待结果。
        context.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * Call from the host's onActivityResult. No callback runs for RESULT_OK without a confirmation
     * extra, or for result codes other than the three handled.
     */
    public void ActivityResult(Activity context, int requestCode, int resultCode, Intent data, PaypalResult paypalResult) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm =
                        data.getParcelableExtra(
                                "com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    paypalResult.payScuess();
                }
            }// 用户退出，没有完成付款。
            else if (resultCode == Activity.RESULT_CANCELED) {
                paypalResult.payCannle();
                Log.e(TAG, "支付关闭");
            }// 无完整的付款信息
            else if (resultCode == 2) {
                paypalResult.payFail();
                Log.e(TAG, "支付无效");
            }
        }
    }

    /**
     * Stops the PayPalService that pay started; call this when the host activity is destroyed.
     */
    public void onDestroy(Activity context) {
        context.stopService(new Intent(context, PayPalService.class));
    }
}
