/*
 * Stand-in for RongCloud IMKit's RongIM (cn.rongcloud.sdk, not served by any registry): connects
 * through RongIMClient and opens IMKit's screens by the intents that the app's manifest answers.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private UserInfo mCurrentUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    /**
     * Opens the conversation list: rong://package/conversationlist, one query parameter per
     * conversation type listed, telling whether that type is aggregated.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist");
        for (Map.Entry<String, Boolean> type : supportedConversation.entrySet()) {
            uri.appendQueryParameter(type.getKey(), String.valueOf(type.getValue()));
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
    }

    public void logout() {
        mCurrentUserInfo = null;
    }
}
