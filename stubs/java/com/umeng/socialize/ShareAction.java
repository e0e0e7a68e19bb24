/*
 * Stand-in for Umeng's ShareAction (com.umeng.umsdk share, not served by any registry): shares a
 * text and a web page to WeChat, to a chat (WEIXIN) or to Moments (WEIXIN_CIRCLE). As with the
 * sign-in, the share is handed to the WeChat app (UMShareAPI.share), or fails when it is not
 * installed; WeChat's answer comes back through the app's wxapi.WXEntryActivity.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        UMShareAPI.get(mActivity).share(mActivity, mPlatform, mText, mWeb, mListener);
    }
}
