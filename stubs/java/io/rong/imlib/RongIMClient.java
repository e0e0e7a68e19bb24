/*
 * Stand-in for RongCloud IMLib's RongIMClient (cn.rongcloud.sdk, not served by any registry).
 * connect checks the token with the IM server (NAVI_URL, answered by the stand-in server) and
 * reports the user id that the token belongs to.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RongIMClient {
    public static final String NAVI_URL = "http://nav.rong.example/connect";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static void connect(final String token, final ConnectCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(NAVI_URL).openConnection();
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(("token=" + URLEncoder.encode(token, "UTF-8")).getBytes("UTF-8"));
                    }
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        HANDLER.post(callback::onTokenIncorrect);
                        return;
                    }
                    final String userId = read(connection.getInputStream());
                    HANDLER.post(() -> callback.onSuccess(userId));
                } catch (IOException e) {
                    HANDLER.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8").trim();
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "Network is unavailable.");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
