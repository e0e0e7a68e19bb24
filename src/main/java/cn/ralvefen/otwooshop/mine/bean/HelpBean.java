/*
 * Maps a help response whose data is a plain list of DataBean entries, each a title and its
 * content text, with no paging counters.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class HelpBean {

    /**
     * code : 1
     * msg :
     * data : [{"title":"常见问题及解答","content":"常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答"},{"title":"联系我们","content":"联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们联系我们"}]
     */

    public int code;
    public String msg;
    /**
     * A list directly, not a paged wrapper; null when the key is absent.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * title : 常见问题及解答
         * content : 常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答常见问题及解答
         */

        public String title;
        public String content;
    }
}
