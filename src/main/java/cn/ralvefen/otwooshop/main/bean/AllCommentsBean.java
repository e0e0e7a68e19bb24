/*
 * One page of item comments. The outer reply carries code and msg, DataBean carries the page
 * counters and the list, and each ListBean is one comment with its level, text, image URL, author
 * and a long evaluatDate.
 */
package cn.ralvefen.otwooshop.main.bean;

import java.util.List;

public class AllCommentsBean {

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

            public String evContent;
            public int evLevel;
            public long evaluatDate;
            public String evaluatImgUrl;
            public int goodsEvaluatId;
            public int goodsId;
            public String goodsType;
            public String headImgUrl;
            public String nickname;
            public int userId;
        }
    }
}
