/*
 * Stand-in for RongCloud IMLib's MessageTag (cn.rongcloud.sdk, not served by any registry): the
 * name under which a message type travels, and whether its messages are stored and counted as
 * unread.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Delivered once, neither stored in the conversation nor counted. */
    int NONE = 0;
    /** Stored in the conversation's history. */
    int ISPERSISTED = 1;
    /** Stored, and counted among the conversation's unread messages. */
    int ISCOUNTED = 3;

    /** The object name of the message type, e.g. "RC:TxtMsg". */
    String value();

    int flag() default NONE;
}
