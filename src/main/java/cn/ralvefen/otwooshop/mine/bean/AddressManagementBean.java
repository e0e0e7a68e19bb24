/*
 * Models a paged address list: the outer object carries code and msg, DataBean carries paging
 * counters and a list of ListBean rows, one per address. Every level implements Serializable, so
 * the whole tree can be written by Java serialization.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.io.Serializable;
import java.util.List;

public class AddressManagementBean implements Serializable {

    /**
     * code : 1
     * msg :
     * data : {"currPage":1,"pageSize":5,"totalPage":1,"totalCount":1,"list":[{"userAddressId":"2","userId":1,"userName":"1","phone":1,"addr":"1","status":1,"createdDate":1530026203000,"isDefault":0,"mailCode":"1","province":"Africa","city":"Algeria","zone":"Adrar"}]}
     */

    public int code;
    public String msg;
    public DataBean data;

    /**
     * Must stay Serializable too: serializing the outer bean also writes this object, and a
     * non-serializable member would raise NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * currPage : 1
         * pageSize : 5
         * totalPage : 1
         * totalCount : 1
         * list : [{"userAddressId":"2","userId":1,"userName":"1","phone":1,"addr":"1","status":1,"createdDate":1530026203000,"isDefault":0,"mailCode":"1","province":"Africa","city":"Algeria","zone":"Adrar"}]
         */

        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            /**
             * userAddressId : 2
             * userId : 1
             * userName : 1
             * phone : 1
             * addr : 1
             * status : 1
             * createdDate : 1530026203000
             * isDefault : 0
             * mailCode : 1
             * province : Africa
             * city : Algeria
             * zone : Adrar
             */

            public String userAddressId;
            public int userId;
            /**
             * Declared as String even though the example shows a number, so leading zeros or a
             * plus sign survive as text.
             */
            public String phone;
            public String addr;
            public int isDefault;
            public int status;
            /**
             * A long because millisecond times such as 1530026203000 exceed the int maximum of
             * 2147483647.
             */
            public long createdDate;
            public String userName;
            public String mailCode;
            public String province;
            public String city;
            public String zone;

        }
    }
}
