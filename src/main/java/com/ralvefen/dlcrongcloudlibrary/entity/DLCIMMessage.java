/*
 * Flat, mutable holder for one chat message of any kind. It has fields for plain text, location,
 * business card, transfer or red packet, sender avatar and roles, plus free-form string extras.
 * Callers fill only the fields their messageType needs and read them back through plain getters
 * and setters. Nothing validates or links the fields, and toString dumps most of them for logging.
 */
package com.ralvefen.dlcrongcloudlibrary.entity;

import android.net.Uri;

import java.util.Map;

/**
 * Only the default constructor exists, so unset int and double fields read as 0 and object fields
 * as null. A zero amount or coordinate cannot be told apart from one that was never set.
 */
public class DLCIMMessage {

    private int accepterRole;//接收者所匹配的角色代码
    private String address;//发送的地址消息内容
    private double amount;//发送的金额消息内容
    private String businessCardId;//发送的名片的id消息内容
    private String content;//发送的普通消息内容
    private Map<String, String> extraStrs;//扩展字段集合
    private String fromId;//信息来源的id
    private Uri headUri;//消息来源id的头像uri
    private String headUrl;//消息来源id的头像url
    private String identity_type;//发送的名片的id角色身份类型消息内容
    private int isAccept;//红包或者转账是否被接收收取
    private double lat;//发送的地址的纬度消息内容
    private double lng;//发送的地址的经度消息内容
    private Uri mapUri;//地址Uri
    private int messageId;//消息的id
    private int messageType;//消息类型
    private int type;//消息方向类型
    private String name;//消息来源id的昵称
    private int senderRole;//发送者所匹配的角色代码
    private long sentTime;//消息发送时间
    private String title;//地址页面的callout标题
    private int transferId;//提供给转账以及红包的id消息内容

    /**
     * identity_type is a String here, while senderRole and accepterRole are ints, so the two kinds
     * of role value are not interchangeable.
     */
    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getIsAccept() {
        return isAccept;
    }

    /**
     * Any int is accepted; no check limits the flag to particular values.
     */
    public void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Stored as a double, so a decimal amount such as 0.1 is held only approximately.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Uri getMapUri() {
        return mapUri;
    }

    public void setMapUri(Uri mapUri) {
        this.mapUri = mapUri;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    /**
     * There is no range check, so out-of-range latitudes or longitudes are stored exactly as
     * given.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getBusinessCardId() {
        return businessCardId;
    }

    public void setBusinessCardId(String businessCardId) {
        this.businessCardId = businessCardId;
    }

    public long getSentTime() {
        return sentTime;
    }

    /**
     * sentTime is a plain long, and this class enforces no unit or range on it.
     */
    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Uri getHeadUri() {
        return headUri;
    }

    /**
     * headUri and headUrl are independent: setting one leaves the other unchanged.
     */
    public void setHeadUri(Uri headUri) {
        this.headUri = headUri;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * type holds the message direction and is separate from messageType; setting one does not
     * change the other.
     */
    public void setType(int type) {
        this.type = type;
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
     * Returns the same map reference that was set, so edits made through either reference are seen
     * by both.
     */
    public Map<String, String> getExtraStrs() {
        return extraStrs;
    }

    public void setExtraStrs(Map<String, String> extraStrs) {
        this.extraStrs = extraStrs;
    }

    @Override
    public String toString() {
        // Leaves out senderRole and accepterRole. A null String field prints as null inside the
        // quotes, for example fromId='null'.
        return "DLCIMMessage{" +
                "messageId=" + messageId +
                ", fromId='" + fromId + '\'' +
                ", content='" + content + '\'' +
                ", sentTime=" + sentTime +
                ", headUri=" + headUri +
                ", mapUri=" + mapUri +
                ", headUrl='" + headUrl + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", name='" + name + '\'' +
                ", businessCardId='" + businessCardId + '\'' +
                ", identity_type='" + identity_type + '\'' +
                ", type=" + type +
                ", messageType=" + messageType +
                ", transferId=" + transferId +
                ", isAccept=" + isAccept +
                ", amount=" + amount +
                ", extraStrs=" + extraStrs +
                '}';
    }
}
