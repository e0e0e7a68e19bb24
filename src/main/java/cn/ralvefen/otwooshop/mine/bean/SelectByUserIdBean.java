package cn.ralvefen.otwooshop.mine.bean;

/**
 * Same fields as PersonalDatabean.DataBean, but the sample here fills every one of them.
 */
public class SelectByUserIdBean {

    /**
     * code : 1
     * msg :
     * data : {"qrCode":"22","headImgUrl":"22","nickname":"0619","email":"jjij","phone":"55","sex":"女","nationality":"美国","birthday":"2018-06-19 10:41:47","userSign":"Hhh"}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * qrCode : 22
         * headImgUrl : 22
         * nickname : 0619
         * email : jjij
         * phone : 55
         * sex : 女
         * nationality : 美国
         * birthday : 2018-06-19 10:41:47
         * userSign : Hhh
         */

        public String qrCode;
        public String headImgUrl;
        public String nickname;
        public String email;
        public String phone;
        public String sex;
        public String nationality;
        /**
         * birthday is date-and-time text in the form yyyy-MM-dd HH:mm:ss in the sample, not epoch
         * milliseconds.
         */
        public String birthday;
        public String userSign;
    }
}
