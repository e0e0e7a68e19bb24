/*
 * Holds an icon resource id, an image URL and a title, all set only through the constructor.
 */
package cn.ralvefen.otwooshop.main.bean;

public class LegendBean {
    public int iconId;
    public String imgUrl;
    public String title;

    public LegendBean(int iconId, String imgUrl, String title) {
        this.iconId = iconId;
        this.imgUrl = imgUrl;
        this.title = title;
    }
}
