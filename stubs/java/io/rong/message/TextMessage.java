/*
 * Stand-in for RongCloud IMLib's TextMessage (cn.rongcloud.sdk, not served by any registry): a
 * message of plain text, travelling as {"content": text}.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends TextContent {
    private static final String KEY = "content";

    public TextMessage(byte[] data) {
        super(KEY, data);
    }

    private TextMessage(String text) {
        super(KEY, text);
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return mText;
    }
}
