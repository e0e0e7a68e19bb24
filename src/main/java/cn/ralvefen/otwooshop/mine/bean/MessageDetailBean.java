/*
 * Maps one message's detail: code and msg, plus a DataBean with the message body, a title and a
 * send time in milliseconds held as a long.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class MessageDetailBean {

    /**
     * code : 1
     * msg :
     * data : {"message":"rtfdgfd","title":"253535352352#{signatureBean.data.siginData}signatureBean.data.siginDatasignatureBean.data.siginData","sendTime":1530759823000}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * message : rtfdgfd
         * title : 253535352352#{signatureBean.data.siginData}signatureBean.data.siginDatasignatureBean.data.siginData
         * sendTime : 1530759823000
         */

        public String message;
        public String title;
        /**
         * A long, since values like 1530759823000 exceed the int range.
         */
        public long sendTime;
    }
}
