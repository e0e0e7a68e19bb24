/*
 * Transfer chat message for the RongCloud IM library, carrying the recipient, amount, remark,
 * text, acceptance flag, transfer id and both roles. Like the business-card message, it
 * round-trips as UTF-8 JSON through encode and the byte[] constructor. It also round-trips as a
 * Parcel through writeToParcel, the Parcel constructor and CREATOR. The JSON and Parcel paths
 * order the fields differently, so each pair must be kept in step on its own.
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
 * Tag string the IM library uses to map received messages back to this class; the flags make those
 * messages counted and persisted.
 */
@MessageTag(value = "app:transfer_accounts", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TransferAccountsContent extends MessageContent {

    private String content;

    private String accepter;
    private double amount;
    private String remark;
    private int isAccept;
    private int transferId;
    private int senderRole;
    private int accepterRole;

    /**
     * Android rebuilds a message through createFromParcel, which delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TransferAccountsContent> CREATOR = new Parcelable.Creator<TransferAccountsContent>() {

        @Override
        public TransferAccountsContent createFromParcel(Parcel source) {
            return new TransferAccountsContent(source);
        }

        @Override
        public TransferAccountsContent[] newArray(int size) {
            return new TransferAccountsContent[size];
        }
    };

    public TransferAccountsContent() {
    }

    /**
     * Builds a ready-to-send message by setting all eight fields in one call.
     */
    public static TransferAccountsContent obtain(String accepter, double amount, String remark
            , String content, int isAccept, int transferId, int senderRole, int accepterRole) {
        TransferAccountsContent model = new TransferAccountsContent();
        model.setAccepter(accepter);
        model.setAmount(amount);
        model.setRemark(remark);
        model.setContent(content);
        model.setIsAccept(isAccept);
        model.setTransferId(transferId);
        model.setSenderRole(senderRole);
        model.setAccepterRole(accepterRole);
        return model;
    }

    /**
     * Keys that are absent leave their field at its default: null for strings, and 0 for amount
     * and the int fields.
     */
    public TransferAccountsContent(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("accepter"))
                setAccepter(jsonObj.optString("accepter"));

            // optDouble gives NaN when the value cannot be read as a number, so an amount of "abc"
            // becomes NaN.
            if (jsonObj.has("amount"))
                setAmount(jsonObj.optDouble("amount"));

            if (jsonObj.has("remark"))
                setRemark(jsonObj.optString("remark"));

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));

            // optInt returns 0 for a value that is not numeric and truncates decimals, so an
            // isAccept of 1.9 becomes 1.
            if (jsonObj.has("isAccept"))
                setIsAccept(jsonObj.optInt("isAccept"));

            if (jsonObj.has("transferId"))
                setTransferId(jsonObj.optInt("transferId"));

            if (jsonObj.has("senderRole"))
                setSenderRole(jsonObj.optInt("senderRole"));

            if (jsonObj.has("accepterRole"))
                setAccepterRole(jsonObj.optInt("accepterRole"));
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Keys are added in field order. If put throws, for example because amount is NaN or infinite,
     * the error is logged and the keys after it are left out, so the output may hold only
     * accepter.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("accepter",accepter);
            jsonObj.put("amount", amount);
            // A null remark or content is removed rather than stored, so decoding leaves that
            // field null.
            jsonObj.put("remark", remark);
            jsonObj.put("content", content);
            jsonObj.put("isAccept", isAccept);
            jsonObj.put("transferId", transferId);
            jsonObj.put("senderRole", senderRole);
            jsonObj.put("accepterRole", accepterRole);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only reached if UTF-8 encoding fails, which the platform's required charset support
        // rules out.
        return null;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getSenderRole() {
        return senderRole;
    }

    public void setSenderRole(int senderRole) {
        this.senderRole = senderRole;
    }

    public int getAccepterRole() {
        return accepterRole;
    }

    public void setAccepterRole(int accepterRole) {
        this.accepterRole = accepterRole;
    }

    /**
     * Reads in the order accepter, amount, remark, isAccept, content, transferId, senderRole,
     * accepterRole, which matches writeToParcel. Here content comes after isAccept, unlike the
     * JSON order.
     */
    public TransferAccountsContent(Parcel in) {

        setAccepter(ParcelUtils.readFromParcel(in));
        setAmount(ParcelUtils.readDoubleFromParcel(in));
        setRemark(ParcelUtils.readFromParcel(in));
        setIsAccept(ParcelUtils.readIntFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setTransferId(ParcelUtils.readIntFromParcel(in));
        setSenderRole(ParcelUtils.readIntFromParcel(in));
        setAccepterRole(ParcelUtils.readIntFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The type and position of each value must mirror the Parcel constructor's reads; changing one
     * side without the other misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, accepter);
        ParcelUtils.writeToParcel(dest, amount);
        ParcelUtils.writeToParcel(dest, remark);
        ParcelUtils.writeToParcel(dest, isAccept);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, transferId);
        ParcelUtils.writeToParcel(dest, senderRole);
        ParcelUtils.writeToParcel(dest, accepterRole);
    }
}
