/*
 * Stand-in for RongCloud IMKit's UIMessage (cn.rongcloud.sdk, not served by any registry): a
 * message as a conversation screen draws it.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIMessage {
    private final Message mMessage;

    private UIMessage(Message message) {
        mMessage = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public MessageContent getContent() {
        return mMessage.getContent();
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }
}
