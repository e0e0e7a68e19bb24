/*
 * Maps a flat response: code, msg, and a picture string, with no nested data.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class ObjectAnimatorBena {

    /**
     * code : 1
     * msg :
     * picture : 2222
     */

    public int code;
    public String msg;
    public String picture;
}
