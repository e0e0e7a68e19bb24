/*
 * Stand-in for Umeng's UMShareAPI (com.umeng.umsdk share, not served by any registry), a sign-in
 * and share service that is not rebuilt. getPlatformInfo opens the WeChat app, and share
 * (ShareAction) sends it the page to share (ACTION_SEND with the page's address as the text, its
 * title as the subject, "description", "thumb" and "scene": "session" or "timeline"); either
 * fails when WeChat is not installed. WeChat's answer comes back through the app's
 * wxapi.WXEntryActivity (WXCallbackActivity), whose intent carries "errCode" (0 done, -2
 * cancelled, else failed) and, when signed in, the user's "openid", "unionid", "name", "gender"
 * and "profile_image_url". The answer goes to the request made last.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int ACTION_GET_PROFILE = 2;
    private static final String[] PROFILE_KEYS = {"openid", "unionid", "name", "gender", "profile_image_url"};
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMAuthListener mPendingListener;
    private UMShareListener mPendingShare;
    private SHARE_MEDIA mPendingSharePlatform;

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
        mPendingShare = null;
        activity.startActivity(weChat.putExtra("callerPackage", activity.getPackageName()));
    }

    /** Hands a text or web page to WeChat, to a chat (WEIXIN) or to Moments (WEIXIN_CIRCLE). */
    void share(Activity activity, SHARE_MEDIA platform, String text, UMWeb web, UMShareListener listener) {
        listener.onStart(platform);
        if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
            listener.onError(platform, new IllegalArgumentException("Sharing to " + platform + " is not supported"));
            return;
        }
        if (activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE) == null) {
            listener.onError(platform, new IllegalStateException("WeChat is not installed"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain")
                .putExtra("scene", platform == SHARE_MEDIA.WEIXIN ? "session" : "timeline")
                .putExtra("callerPackage", activity.getPackageName());
        if (web != null) {
            send.putExtra(Intent.EXTRA_TEXT, web.toUrl()).putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                    .putExtra("description", web.getDescription());
            if (web.getThumbImage() != null) {
                send.putExtra("thumb", web.getThumbImage().toUrl());
            }
        } else {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        mPendingShare = listener;
        mPendingSharePlatform = platform;
        mPendingListener = null;
        activity.startActivity(send);
    }

    /**
     * Activity results carry the answers of the platforms that reply to the caller's activity;
     * WeChat, the only one served here, answers through WXCallbackActivity instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** WeChat's answer to the pending getPlatformInfo or share, from WXCallbackActivity. */
    public void onWeChatAnswer(Intent answer) {
        int errCode = answer.getIntExtra("errCode", -1);
        if (mPendingShare != null) {
            onShareAnswer(errCode);
            return;
        }
        UMAuthListener listener = mPendingListener;
        mPendingListener = null;
        if (listener == null) {
            return;
        }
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

    /** WeChat's answer to the pending share. */
    private void onShareAnswer(int errCode) {
        UMShareListener listener = mPendingShare;
        SHARE_MEDIA platform = mPendingSharePlatform;
        mPendingShare = null;
        if (errCode == 0) {
            listener.onResult(platform);
        } else if (errCode == -2) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new IllegalStateException("WeChat error " + errCode));
        }
    }
}
