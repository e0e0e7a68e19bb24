/*
 * Stand-in for Umeng's UMShareAPI (com.umeng.umsdk share, not served by any registry), a sign-in
 * service that is not rebuilt. getPlatformInfo opens the WeChat app, or fails when it is not
 * installed; WeChat's answer comes back through the app's wxapi.WXEntryActivity
 * (WXCallbackActivity), whose intent carries "errCode" (0 signed in, -2 cancelled, else failed)
 * and, when signed in, the user's "openid", "unionid", "name", "gender" and "profile_image_url".
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int ACTION_GET_PROFILE = 2;
    private static final String[] PROFILE_KEYS = {"openid", "unionid", "name", "gender", "profile_image_url"};
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMAuthListener mPendingListener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Intent weChat = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (weChat == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("WeChat is not installed"));
            return;
        }
        mPendingListener = listener;
        activity.startActivity(weChat.putExtra("callerPackage", activity.getPackageName()));
    }

    /** WeChat's answer to the pending getPlatformInfo, from WXCallbackActivity. */
    public void onWeChatAnswer(Intent answer) {
        UMAuthListener listener = mPendingListener;
        mPendingListener = null;
        if (listener == null) {
            return;
        }
        int errCode = answer.getIntExtra("errCode", -1);
        if (errCode == 0) {
            Map<String, String> data = new HashMap<>();
            for (String key : PROFILE_KEYS) {
                data.put(key, answer.getStringExtra(key));
            }
            listener.onComplete(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, data);
        } else if (errCode == -2) {
            listener.onCancel(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE);
        } else {
            listener.onError(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, new IllegalStateException("WeChat error " + errCode));
        }
    }
}
