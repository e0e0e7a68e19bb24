package cn.ralvefen.otwooshop.mine.bean;

public class WalletMoneyBean {


    /**
     * code : 1
     * msg : success
     * data : 0.00
     */

    public int code;
    public String msg;
    /**
     * data is the balance as text, such as "0.00", not an object.
     */
    public String data;
}
