/*
 * Part of the stand-in for RongCloud IMLib's message types (cn.rongcloud.sdk, not served by any
 * registry): a content that is one text, travelling as the JSON {key: text}.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

abstract class TextContent extends MessageContent {
    /** The JSON key of the text. */
    private final String mKey;
    final String mText;

    TextContent(String key, String text) {
        mKey = key;
        mText = text;
    }

    /** Rebuilds the text from the bytes of encode(); null when they hold none. */
    TextContent(String key, byte[] data) {
        String text;
        try {
            text = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString(key, null);
        } catch (JSONException e) {
            text = null;
        }
        mKey = key;
        mText = text;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(mKey, mText);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mText);
    }
}
