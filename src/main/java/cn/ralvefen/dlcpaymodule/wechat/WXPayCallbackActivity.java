package cn.ralvefen.dlcpaymodule.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen that WeChat opens with its answer to a payment (the app's wxapi.WXPayEntryActivity
 * extends it). It hands the answer to the WeChat SDK, posts a payment's outcome as a WXPayResult
 * on EventBus for the screen that asked, and closes.
 */
public abstract class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mIWXAPI;

    /**
     * The app's id on the WeChat Open Platform, the one the payment was sent with.
     */
    public abstract String getWeChatAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWXAPI = WXAPIFactory.createWXAPI(this, getWeChatAppId());
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WXPayResult(baseResp.errCode));
        }
        finish();
    }
}
