/*
 * One page of user posts. DataBean gives the page position and totals beside the list. Each
 * ListBean is a post with a title, content, image, an int status, a long publishDate and author
 * fields.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class AllUserPublishBean {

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

            public String content;
            public String headImgUrl;
            public long publishDate;
            public int publishId;
            public String publishImgUrl;
            public int status;
            public String title;
            public int userId;
        }
    }
}
