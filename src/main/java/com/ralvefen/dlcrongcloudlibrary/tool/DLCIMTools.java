package com.ralvefen.dlcrongcloudlibrary.tool;

import android.content.Context;

import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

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
                callback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }
}
