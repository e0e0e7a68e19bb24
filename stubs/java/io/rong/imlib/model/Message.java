/*
 * Stand-in for RongCloud IMLib's Message (cn.rongcloud.sdk, not served by any registry): one
 * message of a conversation, seen from the current user (targetId is the other side).
 */
package io.rong.imlib.model;

public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final String objectName;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageDirection messageDirection, String objectName, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.objectName = objectName;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    /** The type name, e.g. "RC:TxtMsg". */
    public String getObjectName() {
        return objectName;
    }

    /** The content, or null when the message's type is not registered. */
    public MessageContent getContent() {
        return content;
    }

    /** Whether the current user sent the message or received it. */
    public enum MessageDirection {
        SEND,
        RECEIVE
    }
}
