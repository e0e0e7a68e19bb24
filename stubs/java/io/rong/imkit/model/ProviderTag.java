/*
 * Stand-in for RongCloud IMKit's ProviderTag (cn.rongcloud.sdk, not served by any registry): the
 * message content type that a message template draws, and how its rows are laid out.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** Whether a sent message shows if the other side has read it (this stand-in draws no read marks). */
    boolean showReadState() default false;

    /** Whether the message sits in the middle of the conversation, without the sender's name. */
    boolean centerInHorizontal() default false;
}
