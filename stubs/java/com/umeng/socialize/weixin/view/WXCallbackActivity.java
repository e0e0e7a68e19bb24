/*
 * Stand-in for Umeng's WXCallbackActivity (com.umeng.umsdk share-wx, not served by any registry):
 * receives WeChat's answer and hands it to UMShareAPI.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onWeChatAnswer(getIntent());
        finish();
    }
}
