/*
 * Stand-in for RongCloud IMLib's RongIMClient (cn.rongcloud.sdk, not served by any registry): a
 * small IM over the stand-in server. connect checks the token with the IM server (NAVI_URL) and
 * reports the user id that the token belongs to; the messages that reached that user meanwhile are
 * then handed to the receive listener. Messages, conversations and unread counts are kept by the
 * IM server (API_URL); the calls here answer on the main thread.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {
    private static final String NAVI_URL = "http://nav.rong.example/connect";
    /** The IM server's calls (send, sync, conversations, history, remove, read). */
    private static final String API_URL = "http://api.rong.example/im/";
    private static final String TAG = "RongIMClient";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** One worker, so that the calls reach the server in the order they are made. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });
    private static final RongIMClient INSTANCE = new RongIMClient();
    /** The registered message types by their object names. */
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new ConcurrentHashMap<>();
    private static OnReceiveMessageListener sReceiveMessageListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    private final List<OnConversationsChangedListener> mConversationsListeners = new CopyOnWriteArrayList<>();
    private volatile String mToken;
    private volatile String mCurrentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        WORKER.execute(() -> {
            try {
                HttpURLConnection connection = post(NAVI_URL, "token=" + URLEncoder.encode(token, "UTF-8"));
                if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    HANDLER.post(callback::onTokenIncorrect);
                    return;
                }
                final String userId = read(connection.getInputStream()).trim();
                INSTANCE.mToken = token;
                INSTANCE.mCurrentUserId = userId;
                HANDLER.post(() -> callback.onSuccess(userId));
                INSTANCE.receive();
            } catch (IOException e) {
                HANDLER.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    /**
     * Lets messages of the type be sent and received: the type names itself with @MessageTag and
     * is rebuilt from the bytes of its encode() by its constructor that takes them.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        MESSAGE_TYPES.put(tag.value(), type);
    }

    /** The user id that the connected token belongs to, or null when not connected. */
    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public void sendMessage(final Conversation.ConversationType type, final String targetId, MessageContent content,
                            ResultCallback<Message> callback) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        final String objectName = tag.value();
        final String flag = String.valueOf(tag.flag());
        final String encoded = new String(content.encode(), StandardCharsets.UTF_8);
        request(() -> toMessage(call("send", "type", String.valueOf(type.getValue()), "targetId", targetId,
                "objectName", objectName, "flag", flag, "content", encoded).getJSONObject("data")), callback, true);
    }

    /** The current user's conversations of the types, the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, final Conversation.ConversationType... types) {
        final StringBuilder values = new StringBuilder();
        for (Conversation.ConversationType type : types) {
            values.append(values.length() == 0 ? "" : ",").append(type.getValue());
        }
        request(() -> {
            JSONArray data = call("conversations", "types", values.toString()).getJSONArray("data");
            List<Conversation> conversations = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject conversation = data.getJSONObject(i);
                conversations.add(new Conversation(toMessage(conversation.getJSONObject("latestMessage")),
                        conversation.getInt("unreadMessageCount")));
            }
            return conversations;
        }, callback, false);
    }

    /** The stored messages of the conversation, the oldest first. */
    public void getHistoryMessages(final Conversation.ConversationType type, final String targetId, ResultCallback<List<Message>> callback) {
        request(() -> toMessages(call("history", "type", String.valueOf(type.getValue()), "targetId", targetId).getJSONArray("data")),
                callback, false);
    }

    /** Takes the conversation off the current user's list, until a new message comes in it. */
    public void removeConversation(final Conversation.ConversationType type, final String targetId, ResultCallback<Boolean> callback) {
        request(() -> {
            call("remove", "type", String.valueOf(type.getValue()), "targetId", targetId);
            return true;
        }, callback, true);
    }

    /** Counts the conversation's messages as read by the current user. */
    public void clearMessagesUnreadStatus(final Conversation.ConversationType type, final String targetId, ResultCallback<Boolean> callback) {
        request(() -> {
            call("read", "type", String.valueOf(type.getValue()), "targetId", targetId);
            return true;
        }, callback, true);
    }

    /** Closes the connection: calls fail until the next connect. */
    public void logout() {
        mToken = null;
        mCurrentUserId = null;
        HANDLER.post(this::notifyConversationsChanged);
    }

    public void addOnConversationsChangedListener(OnConversationsChangedListener listener) {
        mConversationsListeners.add(listener);
    }

    public void removeOnConversationsChangedListener(OnConversationsChangedListener listener) {
        mConversationsListeners.remove(listener);
    }

    private void notifyConversationsChanged() {
        for (OnConversationsChangedListener listener : mConversationsListeners) {
            listener.onConversationsChanged();
        }
    }

    /** Fetches the messages that reached the current user since the last time, for the receive listener. */
    private void receive() {
        try {
            final List<Message> messages = toMessages(call("sync").getJSONArray("data"));
            HANDLER.post(() -> {
                for (int i = 0; i < messages.size(); i++) {
                    OnReceiveMessageListener listener = sReceiveMessageListener;
                    if (listener != null) {
                        listener.onReceived(messages.get(i), messages.size() - 1 - i);
                    }
                }
                notifyConversationsChanged();
            });
        } catch (IOException | JSONException e) {
            Log.e(TAG, "receiving messages failed", e);
        }
    }

    /** Runs the call on the worker and answers on the main thread. */
    private <T> void request(final Call<T> call, final ResultCallback<T> callback, final boolean changesConversations) {
        WORKER.execute(() -> {
            ErrorCode error;
            try {
                final T result = call.run();
                HANDLER.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    if (changesConversations) {
                        notifyConversationsChanged();
                    }
                });
                return;
            } catch (CallException e) {
                error = e.mErrorCode;
            } catch (IOException | JSONException e) {
                error = ErrorCode.RC_NET_UNAVAILABLE;
            }
            final ErrorCode errorCode = error;
            if (callback != null) {
                HANDLER.post(() -> callback.onError(errorCode));
            }
        });
    }

    /** Posts the fields (name, value, ...) with the connection's token to the IM server's call. */
    private JSONObject call(String name, String... fields) throws IOException, JSONException {
        String token = mToken;
        if (token == null) {
            throw new CallException(ErrorCode.RC_NET_CHANNEL_INVALID);
        }
        StringBuilder form = new StringBuilder("token=").append(URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = post(API_URL + name, form.toString());
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        JSONObject answer = new JSONObject(read(connection.getInputStream()));
        if (answer.getInt("code") != 1) {
            throw new CallException(ErrorCode.RC_MSG_REFUSED);
        }
        return answer;
    }

    private List<Message> toMessages(JSONArray data) throws JSONException {
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            messages.add(toMessage(data.getJSONObject(i)));
        }
        return messages;
    }

    /** The message as the server tells it, seen from the current user. */
    private Message toMessage(JSONObject json) throws JSONException {
        String senderUserId = json.getString("senderUserId");
        String objectName = json.getString("objectName");
        return new Message(Conversation.ConversationType.setValue(json.getInt("conversationType")), json.getString("targetId"),
                senderUserId, senderUserId.equals(mCurrentUserId) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE,
                objectName, decode(objectName, json.getString("content")));
    }

    /** The content of a registered type, or null for a type that is not registered. */
    private static MessageContent decode(String objectName, String content) {
        Class<? extends MessageContent> type = MESSAGE_TYPES.get(objectName);
        if (type == null) {
            return null;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, "cannot decode " + objectName, e);
            return null;
        }
    }

    private static HttpURLConnection post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private interface Call<T> {
        T run() throws IOException, JSONException;
    }

    /** A call that the IM server refused, or that could not be made. */
    private static class CallException extends IOException {
        private final ErrorCode mErrorCode;

        CallException(ErrorCode errorCode) {
            super(errorCode.getMessage());
            mErrorCode = errorCode;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told of each message that reaches the current user; left is how many more follow at once. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Told when messages arrive or conversations change, so that the IM's screens reload. */
    public interface OnConversationsChangedListener {
        void onConversationsChanged();
    }

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Not connected to the IM server."),
        RC_NET_UNAVAILABLE(30002, "Network is unavailable."),
        RC_MSG_REFUSED(-1, "The IM server refused the request.");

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
