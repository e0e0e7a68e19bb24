/*
 * Reply whose data holds only a head image URL and a nickname.
 */
package cn.ralvefen.otwooshop.main.bean;

public class FriendByRidBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String headImgUrl;
        public String nickname;
    }
}
