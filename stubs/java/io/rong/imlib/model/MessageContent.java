/*
 * Stand-in for RongCloud IMLib's MessageContent (cn.rongcloud.sdk, not served by any registry):
 * the body of a message. A type names itself with @MessageTag, travels as the bytes of encode()
 * and is rebuilt by its constructor that takes those bytes.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();
}
