/*
 * Models a paged list of published posts: code and msg at the top, two extra strings Url and name,
 * and a DataBean with paging counters and a list of ListBean posts. Each post carries ids, title,
 * content, a status int, a millisecond publish time and two image fields kept as strings. Nothing
 * here computes or validates values; every field is either filled by whoever builds the object or
 * left at its default.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class PublishTypeBean {

    /**
     * code : 1
     * msg :
     * data : {"currPage":1,"pageSize":10,"totalPage":7,"totalCount":51,"list":[{"userId":90,"title":"五一情敌1","content":"11111","status":3,"publishId":874,"publishDate":1529655052000,"headImgUrl":"","publishImgUrl":"4,3,2"},{"userId":90,"title":"五一情敌","content":"11111","status":3,"publishId":873,"publishDate":1529653134000,"headImgUrl":"","publishImgUrl":"4,3,2"},{"userId":90,"title":"0602两点三十三分发布","content":"0602两点三十三分发布","status":3,"publishId":870,"publishDate":1527921142000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0518四点十八分发送","content":"0518四点十八分发送","status":3,"publishId":869,"publishDate":1526630150000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0518四点零九分点发送25555222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222","content":"0518四点零九分点发送2555522","status":3,"publishId":834,"publishDate":1526630063000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0518四点零八分点发送255","content":"0518四点零八分点发送25555","status":3,"publishId":833,"publishDate":1526630023000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0525四点二十三分发送","content":"0525四点二十三分发送","status":1,"publishId":832,"publishDate":1527235847000,"headImgUrl":"22","publishImgUrl":"3,2,1"},{"userId":90,"title":"0525四点二十分发送","content":"0525四点二十分发送","status":1,"publishId":831,"publishDate":1527235654000,"headImgUrl":"22","publishImgUrl":"3,2,1"},{"userId":90,"title":"0602一点四十四分发布","content":"0602一点四十四分发布","status":1,"publishId":828,"publishDate":1527918118000,"headImgUrl":"2","publishImgUrl":""},{"userId":90,"title":"五一情敌201806056","content":"1111","status":1,"publishId":745,"publishDate":1528187640000,"headImgUrl":"","publishImgUrl":""}]}
     */

    public int code;
    public String msg;
    public DataBean data;
    /**
     * Url and name do not appear in the example payload, so they stay null unless set. Url starts
     * with a capital letter, so a name-based mapper needs the JSON key Url exactly.
     */
    public String Url;
    public String name;

    public static class DataBean {
        /**
         * currPage : 1
         * pageSize : 10
         * totalPage : 7
         * totalCount : 51
         * list : [{"userId":90,"title":"五一情敌1","content":"11111","status":3,"publishId":874,"publishDate":1529655052000,"headImgUrl":"","publishImgUrl":"4,3,2"},{"userId":90,"title":"五一情敌","content":"11111","status":3,"publishId":873,"publishDate":1529653134000,"headImgUrl":"","publishImgUrl":"4,3,2"},{"userId":90,"title":"0602两点三十三分发布","content":"0602两点三十三分发布","status":3,"publishId":870,"publishDate":1527921142000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0518四点十八分发送","content":"0518四点十八分发送","status":3,"publishId":869,"publishDate":1526630150000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0518四点零九分点发送25555222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222","content":"0518四点零九分点发送2555522","status":3,"publishId":834,"publishDate":1526630063000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0518四点零八分点发送255","content":"0518四点零八分点发送25555","status":3,"publishId":833,"publishDate":1526630023000,"headImgUrl":"","publishImgUrl":""},{"userId":90,"title":"0525四点二十三分发送","content":"0525四点二十三分发送","status":1,"publishId":832,"publishDate":1527235847000,"headImgUrl":"22","publishImgUrl":"3,2,1"},{"userId":90,"title":"0525四点二十分发送","content":"0525四点二十分发送","status":1,"publishId":831,"publishDate":1527235654000,"headImgUrl":"22","publishImgUrl":"3,2,1"},{"userId":90,"title":"0602一点四十四分发布","content":"0602一点四十四分发布","status":1,"publishId":828,"publishDate":1527918118000,"headImgUrl":"2","publishImgUrl":""},{"userId":90,"title":"五一情敌201806056","content":"1111","status":1,"publishId":745,"publishDate":1528187640000,"headImgUrl":"","publishImgUrl":""}]
         */

        public int currPage;
        /**
         * In the example, totalCount is 51 and pageSize is 10 while the list holds ten entries, so
         * one response is one page, not the full set.
         */
        public int pageSize;
        public int totalPage;
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * userId : 90
             * title : 五一情敌1
             * content : 11111
             * status : 3
             * publishId : 874
             * publishDate : 1529655052000
             * headImgUrl :
             * publishImgUrl : 4,3,2
             */

            public int userId;
            public String title;
            public String content;
            /**
             * Example rows use 1 and 3; no code here maps these numbers to meanings, and a missing
             * key leaves 0.
             */
            public int status;
            public int publishId;
            /**
             * A long, since values like 1529655052000 exceed the int maximum of 2147483647.
             */
            public long publishDate;
            /**
             * Can be an empty string, as in several example rows, so check for emptiness as well
             * as null before using it.
             */
            public String headImgUrl;
            /**
             * Holds several values joined by commas, such as "4,3,2". String.split(",") gives
             * three parts there, but on an empty string it gives one empty part, not zero, so
             * filter out empties before counting images.
             */
            public String publishImgUrl;
        }
    }
}
