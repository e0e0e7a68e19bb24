/*
 * Stand-in for RongCloud IMLib's InformationNotificationMessage (cn.rongcloud.sdk, not served by
 * any registry): a notice shown in the middle of a conversation, travelling as {"message": text}.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends TextContent {
    private static final String KEY = "message";

    public InformationNotificationMessage(byte[] data) {
        super(KEY, data);
    }

    private InformationNotificationMessage(String message) {
        super(KEY, message);
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }

    public String getMessage() {
        return mText;
    }
}
