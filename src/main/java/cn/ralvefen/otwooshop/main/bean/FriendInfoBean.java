/*
 * Reply carrying one friend's profile: contact details, group id and name, a double distance, and
 * the rongCloudId and token pair. Every other field is a string except the int ids and type.
 */
package cn.ralvefen.otwooshop.main.bean;

public class FriendInfoBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String birthday;
        public double distance;
        public String email;
        public int friendId;
        public int friendType;
        public int groupId;
        public String groupName;
        public String headImgUrl;
        public String nationality;
        public String nickname;
        public String phone;
        public String rongCloudId;
        public String rongCloudToken;
        public String sex;
        public String uniqueId;
        public String userSign;
    }
}
