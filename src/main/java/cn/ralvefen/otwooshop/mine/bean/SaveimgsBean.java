/*
 * Maps a response whose data is a list of image path strings.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class SaveimgsBean {

    /**
     * code : 1
     * msg :
     * data : ["4","3","2"]
     */

    public int code;
    public String msg;
    public List<String> data;
}
