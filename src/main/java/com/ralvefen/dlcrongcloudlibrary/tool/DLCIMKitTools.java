/*
 * Opens RongCloud IMKit's conversation list and a single conversation from the Context given to
 * getInstance; each getInstance call builds a new object that holds that Context.
 */
package com.ralvefen.dlcrongcloudlibrary.tool;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens RongCloud IMKit's screens.
 */
public class DLCIMKitTools {
    private final Context mContext;

    private DLCIMKitTools(Context context) {
        mContext = context;
    }

    public static DLCIMKitTools getInstance(Context context) {
        return new DLCIMKitTools(context);
    }

    public void startConversationList(PolymerizationSetting setting) {
        // A value tells IMKit whether that type is gathered into one entry: private and group are
        // always listed, with their flags, while chat rooms and discussions are listed only when
        // enabled, and then never gathered.
        Map<String, Boolean> supportedConversation = new LinkedHashMap<>();
        supportedConversation.put("private", setting.isPrivate());
        supportedConversation.put("group", setting.isGroup());
        if (setting.isChatroom()) {
            supportedConversation.put("chatroom", false);
        }
        if (setting.isDiscussion()) {
            supportedConversation.put("discussion", false);
        }
        RongIM.getInstance().startConversationList(mContext, supportedConversation);
    }

    /**
     * Opens the conversation of the type (a Conversation.ConversationType value, 1 for private)
     * with the target, under the title.
     */
    public void startConversation(int conversationType, String targetId, String title) {
        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.setValue(conversationType), targetId, title);
    }
}
