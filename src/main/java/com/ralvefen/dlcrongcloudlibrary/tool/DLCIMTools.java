/*
 * Connects the RongCloud IM client with a token and passes the result on to the app's
 * ConnectCallback, turning the SDK's ErrorCode into its number and message. It also sets the name
 * and avatar that the IM shows for the connected user. A single shared instance is made on the
 * first getInstance call, under a lock.
 */
package com.ralvefen.dlcrongcloudlibrary.tool;

import android.content.Context;
import android.net.Uri;

import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * RongCloud IM connection.
 */
public class DLCIMTools {
    private static DLCIMTools sInstance;

    private DLCIMTools() {
    }

    public static synchronized DLCIMTools getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLCIMTools();
        }
        return sInstance;
    }

    public void connect(String token, final ConnectCallback callback) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                callback.onTokenIncorrect();
            }

            @Override
            public void onSuccess(String userId) {
                callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Callers get the error as a plain code and message, so they need no RongCloud
                // types.
                callback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    /**
     * Shows the connected user (the one the token was connected for) under the name and avatar in
     * the IM; nothing changes while the IM is not connected.
     */
    public void setCurrentUserInfo(String token, String name, String portraitUrl) {
        // The id comes from the client's current connection; a null avatar url stays null rather
        // than being parsed into a Uri.
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId != null) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, name, portraitUrl == null ? null : Uri.parse(portraitUrl)));
        }
    }
}
