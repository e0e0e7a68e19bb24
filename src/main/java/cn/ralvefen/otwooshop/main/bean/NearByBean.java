/*
 * One page of nearby people. Each ListBean has a string distance, friendId, friendType, avatar,
 * nickname and the rongCloudId and token pair.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class NearByBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<ListBean> list;

        public static class ListBean {

            public String distance;
            public int friendId;
            public int friendType;
            public String headImgUrl;
            public String nickname;
            public String rongCloudId;
            public String rongCloudToken;
        }
    }
}
