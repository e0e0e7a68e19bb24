/*
 * Reply carrying one shop's profile in DataBean: contacts, address, image URLs, location, opening
 * hours, trade and the passStatus and status codes.
 */
package cn.ralvefen.otwooshop.main.bean;

public class BusinessInfoBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String address;
        public int bId;
        public String bankCardUrl;
        public String busslicUrl;
        public String contacts;
        public long createdDate;
        public double distance;
        public String fullName;
        public String idCardUrl;
        public String keyWords;
        /**
         * Coordinates arrive as strings, unlike distance, which is already a double. They must be
         * parsed before any numeric use.
         */
        public String latitude;
        public String longitude;
        public String mapUrl;
        public int passStatus;
        public String phone;
        public String serviceArea;
        public String servicePromise;
        public String shareUrl;
        public String shopHeadUrl;
        public String shopHours;
        public String shopInnerUrl;
        public String shopQrCode;
        public String shortName;
        public int status;
        public String trade;
        public int tradeId;
        public String unionCode;
    }
}
