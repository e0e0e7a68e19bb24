/*
 * Stand-in for RongCloud IMLib's Conversation (cn.rongcloud.sdk, not served by any registry): one
 * entry of the conversation list, told by its latest message, with its unread count.
 */
package io.rong.imlib.model;

public class Conversation {
    private final Message latestMessage;
    private final int unreadMessageCount;

    public Conversation(Message latestMessage, int unreadMessageCount) {
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return latestMessage.getConversationType();
    }

    /** The other side of the conversation. */
    public String getTargetId() {
        return latestMessage.getTargetId();
    }

    /** The type name of the latest message. */
    public String getObjectName() {
        return latestMessage.getObjectName();
    }

    /** The content of the latest message, or null when its type is not registered. */
    public MessageContent getLatestMessage() {
        return latestMessage.getContent();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * The kinds of conversation: a value that travels as a number, and a name that the IM's URIs
     * use (rong://package/conversation/private).
     */
    public enum ConversationType {
        NONE(0, "none"),
        PRIVATE(1, "private");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /** The type of the value, NONE for an unknown one. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }

        /** The type of the name, or null for an unknown one. */
        public static ConversationType fromName(String name) {
            for (ConversationType type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }
}
