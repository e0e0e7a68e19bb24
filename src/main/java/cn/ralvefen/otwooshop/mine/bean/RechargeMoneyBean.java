/*
 * Maps a response whose data is a plain list of amount strings.
 */
package cn.ralvefen.otwooshop.mine.bean;

import java.util.List;

public class RechargeMoneyBean {

    /**
     * code : 1
     * msg :
     * data : ["1","2"]
     */

    public int code;
    public String msg;
    public List<String> data;
}
