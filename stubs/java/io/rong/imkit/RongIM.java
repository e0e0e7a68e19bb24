/*
 * Stand-in for RongCloud IMKit's RongIM (cn.rongcloud.sdk, not served by any registry): connects
 * through RongIMClient, keeps the users' names and avatars (RongUserInfoManager), holds the
 * message types and the templates that draw them, and opens IMKit's screens by the intents that
 * the app's manifest answers.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    /** The templates that draw the messages, by the content type that their @ProviderTag names. */
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> TEMPLATES = new ConcurrentHashMap<>();

    static {
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new InfoNotificationMsgItemProvider());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /**
     * Where the IM asks for the name and avatar of a user it has none of; with isCacheUserInfo the
     * answers are kept.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Draws the messages of the content type that the template's @ProviderTag names. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        TEMPLATES.put(tag.messageContent(), provider);
    }

    /** The template registered for the content type, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return TEMPLATES.get(type);
    }

    /** The connected user's name and avatar, as the IM shows them. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Keeps the user's new name and avatar and redraws the screens that show them. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    /**
     * Opens a conversation: rong://package/conversation/type?targetId=&title=, which the app's
     * conversation screen answers.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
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

    /** Disconnects the current user: the IM's calls fail until the next connect. */
    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /** Gives the name and avatar of a user id, or null when it answers later (refreshUserInfoCache). */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
