/*
 * Login reply. DataBean wraps a single UserInfoBean with the account's profile and contact
 * strings, the rongCloudId and token, a long createdDate and int userId and userType.
 */
package cn.ralvefen.otwooshop.main.bean;

public class LoginBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public UserInfoBean userInfo;

        public static class UserInfoBean {

            public String birthday;
            public long createdDate;
            public String email;
            public String headImgUrl;
            public String nationality;
            public String nickname;
            public String openId;
            public String password;
            public String phone;
            public String qrCode;
            public String rongCloudId;
            public String rongCloudToken;
            public String sex;
            public int userId;
            public String userSign;
            public int userType;
        }
    }
}
