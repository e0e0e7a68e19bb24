/*
 * Maps a profile response: code and msg, plus a DataBean of profile strings such as an avatar
 * link, sex, nationality and signature.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class PersonalDatabean {

    /**
     * code : 1
     * msg :
     * data : {"qrCode":"0","headImgUrl":"0","sex":"女","nationality":"中国","userSign":""}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * qrCode : 0
         * headImgUrl : 0
         * sex : 女
         * nationality : 中国
         * userSign :
         */

        public String qrCode;
        public String headImgUrl;
        /**
         * nickname, email, phone and birthday are absent from the example and stay null unless the
         * response supplies them.
         */
        public String nickname;
        public String email;
        public String phone;
        public String sex;
        public String nationality;
        public String birthday;
        public String userSign;
    }
}
