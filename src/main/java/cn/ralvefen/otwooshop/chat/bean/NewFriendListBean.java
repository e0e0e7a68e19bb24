/*
 * Response holder with a status code, a message and a list of entries, each with an id, avatar
 * URL, nickname, remark, left message and distance.
 */
package cn.ralvefen.otwooshop.chat.bean;

import java.util.List;

public class NewFriendListBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int friendId;
        public String headImgUrl;
        public String nickname;
        public String remark;
        public String leaveMessage;
        public String distance;
    }
}
