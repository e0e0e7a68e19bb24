/*
 * Pay-result entry activity that inherits its handling from WXPayCallbackActivity and supplies
 * only the WeChat app id read from Information.WeChatAppkey.
 */
package cn.ralvefen.otwooshop.wxapi;

import android.os.Bundle;

import cn.ralvefen.dlcpaymodule.wechat.WXPayCallbackActivity;
import cn.ralvefen.otwooshop.Information;

public class WXPayEntryActivity extends WXPayCallbackActivity {
    @Override
    public String getWeChatAppId() {
        return Information.WeChatAppkey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
