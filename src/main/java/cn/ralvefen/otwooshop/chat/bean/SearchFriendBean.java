/*
 * Paged response holder with a code, a message and page data. The page data gives the total count,
 * page size, page total and current page, plus that page's entries with ids, avatar URL, nickname,
 * distance and status.
 */
package cn.ralvefen.otwooshop.chat.bean;

import java.util.List;

public class SearchFriendBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int totalCount;
        public int pageSize;
        public int totalPage;
        public int currPage;
        public List<ListBean> list;

        public static class ListBean {
            public int groupId;
            public String headImgUrl;
            public String nickname;
            public String distance;
            public int status;
            public int friendId;
        }
    }
}
