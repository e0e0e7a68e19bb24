/*
 * Maps one application detail response: code and msg at the top, and a flat DataBean whose fields
 * hold names, license and bank details, image references, shop settings, an audit outcome and two
 * timestamps. Every field is a plain public value, so a missing JSON key leaves an int or long at
 * 0 and a String at null.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class ApplicationProgressDetailBean {


    /**
     * code : 1
     * msg : success
     * data : {"bId":1070,"unionCode":1521528798,"fullName":"我打算大哥的广告费打算","shortName":"短期的广告费高大的","busslicNum":"1231","busslicUrl":"1","trade":"电商","tradeId":6,"address":"广告费广告费","contacts":"电饭锅的广告费","idCardUrl":"2","bankCardNo":"5","account":"阿萨德发的范德萨","payee":"得到的风格科技股份","bankDeposit":"游客是果然如此过高德汇总","serviceArea":"广告费","shopHours":"粉色的范德萨","shopHeadUrl":"4","shopInnerUrl":"f","bankCardUrl":"5","userId":1035,"passStatus":3,"failReason":"故事的覆盖率","auditDate":1521530789000,"createdDate":1521528798000}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * bId : 1070
         * unionCode : 1521528798
         * fullName : 我打算大哥的广告费打算
         * shortName : 短期的广告费高大的
         * busslicNum : 1231
         * busslicUrl : 1
         * trade : 电商
         * tradeId : 6
         * address : 广告费广告费
         * contacts : 电饭锅的广告费
         * idCardUrl : 2
         * bankCardNo : 5
         * account : 阿萨德发的范德萨
         * payee : 得到的风格科技股份
         * bankDeposit : 游客是果然如此过高德汇总
         * serviceArea : 广告费
         * shopHours : 粉色的范德萨
         * shopHeadUrl : 4
         * shopInnerUrl : f
         * bankCardUrl : 5
         * userId : 1035
         * passStatus : 3
         * failReason : 故事的覆盖率
         * auditDate : 1521530789000
         * createdDate : 1521528798000
         */

        public int bId;
        /**
         * An int, which holds example values such as 1521528798 but tops out at 2147483647; a
         * larger value would not fit.
         */
        public int unionCode;
        public String fullName;
        public String shortName;
        public String busslicNum;
        /**
         * Not present in the example payload, so it stays null unless the response includes a
         * phone key.
         */
        public String phone;
        public String busslicUrl;
        public String trade;
        public int tradeId;
        public String address;
        public String contacts;
        public String idCardUrl;
        public String bankCardNo;
        public String account;
        public String payee;
        public String bankDeposit;
        public String serviceArea;
        public String shopHours;
        public String shopHeadUrl;
        public String shopInnerUrl;
        public String bankCardUrl;
        public int userId;
        /**
         * failReason and auditDate sit beside this code; nothing here checks or links the three.
         */
        public int passStatus;
        public String failReason;
        /**
         * Millisecond epoch values such as 1521530789000 need long because they exceed the int
         * range.
         */
        public long auditDate;
        public long createdDate;
    }
}
