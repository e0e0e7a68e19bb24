/*
 * Holds one coupon row whose amounts and validity period are all strings.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class CouponBean {
    public String name;
    public String time;
    public String money;
    public String fullMoney;
    public int isTrue;//0.可用1.已用2.失效
}
