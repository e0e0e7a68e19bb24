/*
 * Holds one payment option; the constructor sets all four public fields and stores its imgDrawable
 * argument as imgDrawableId.
 */
package cn.ralvefen.otwooshop.shopcar.bean;

public class PayStyleBean {


    public PayStyleBean(int payType, String imgPath, int imgDrawable, String title) {
        this.payType = payType;
        this.imgPath = imgPath;
        this.imgDrawableId = imgDrawable;
        this.title = title;
    }

    public int payType;  //支付类型
    public String imgPath;    //图片网络地址
    public int imgDrawableId; //图片本地地址
    public String title;      //描述


}
