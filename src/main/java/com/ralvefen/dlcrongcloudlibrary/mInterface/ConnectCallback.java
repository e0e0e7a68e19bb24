package com.ralvefen.dlcrongcloudlibrary.mInterface;

/**
 * Result of connecting to RongCloud IM, delivered on the main thread.
 */
public interface ConnectCallback {
    void onTokenIncorrect();

    void onSuccess(String userid);

    void onError(int errorCode, String errorMsg);
}
