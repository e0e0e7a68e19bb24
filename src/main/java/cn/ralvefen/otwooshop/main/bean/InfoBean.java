/*
 * Reply with the current user's profile strings, plus an int unReadCount alongside them.
 */
package cn.ralvefen.otwooshop.main.bean;

public class InfoBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String birthday;
        public String email;
        public String headImgUrl;
        public String nationality;
        public String nickname;
        public String phone;
        public String qrCode;
        public String sex;
        /**
         * The only numeric field in this payload.
         */
        public int unReadCount;
        public String uniqueId;
        public String userSign;
    }
}
