/*
 * Business-card chat message for the RongCloud IM library, carrying a user id, an identity type, a
 * name and an avatar URL. It travels as UTF-8 JSON through encode and the byte[] constructor.
 * Between components it travels as a Parcel through writeToParcel, the Parcel constructor and
 * CREATOR. Both pairs must keep the same four fields. obtain is the usual way to build one before
 * sending.
 */
package com.ralvefen.dlcrongcloudlibrary.style;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this type to the IM library, and the flags make such messages counted
 * and persisted.
 */
@MessageTag(value = "app:businesscard", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BusinessCardMessageContent extends MessageContent {


    private String user_id;
    private String userName;
    private String identity_type;
    private String userImgUrl;

    /**
     * Android calls createFromParcel to rebuild a message, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BusinessCardMessageContent> CREATOR = new Parcelable.Creator<BusinessCardMessageContent>() {

        @Override
        public BusinessCardMessageContent createFromParcel(Parcel source) {
            return new BusinessCardMessageContent(source);
        }

        @Override
        public BusinessCardMessageContent[] newArray(int size) {
            return new BusinessCardMessageContent[size];
        }
    };

    public BusinessCardMessageContent() {
    }

    /**
     * 创建名片消息
     *
     * @param content 名片id
     */
    public static BusinessCardMessageContent obtain(String content, String identity_type
    , String userName, String userImgUrl) {
        BusinessCardMessageContent model = new BusinessCardMessageContent();
        // The content argument becomes user_id; the other three arguments are stored unchanged.
        model.setUser_id(content);
        model.setIdentity_type(identity_type);
        model.setUserName(userName);
        model.setUserImgUrl(userImgUrl);
        return model;
    }

    /**
     * Fields whose key is absent stay null. On malformed JSON the error is logged and every field
     * stays null.
     */
    public BusinessCardMessageContent(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }

            if (jsonObj.has("identity_type")){
                setIdentity_type(jsonObj.optString("identity_type"));
            }

            if (jsonObj.has("userName")){
                setUserName(jsonObj.optString("userName"));
            }

            if (jsonObj.has("userImgUrl")){
                setUserImgUrl(jsonObj.optString("userImgUrl"));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * org.json drops a key whose value is null, so unset fields are left out of the JSON and
     * decode back to null.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_id", user_id);
            jsonObj.put("identity_type", identity_type);
            jsonObj.put("userName", userName);
            jsonObj.put("userImgUrl", userImgUrl);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 charset is unavailable, which every Java platform must
        // provide.
        return null;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    /**
     * Reads the four strings in the exact order that writeToParcel writes them; reordering either
     * side puts values into the wrong fields.
     */
    public BusinessCardMessageContent(Parcel in) {

        setUser_id(ParcelUtils.readFromParcel(in));
        setIdentity_type(ParcelUtils.readFromParcel(in));
        setUserName(ParcelUtils.readFromParcel(in));
        setUserImgUrl(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, identity_type);
        ParcelUtils.writeToParcel(dest, userName);
        ParcelUtils.writeToParcel(dest, userImgUrl);
    }
}
