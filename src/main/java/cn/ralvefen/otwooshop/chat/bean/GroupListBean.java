/*
 * Plain holder for a group entry's image, name and distance strings.
 */
package cn.ralvefen.otwooshop.chat.bean;

public class GroupListBean {

    public String img;
    public String name;
    public String distance;
}
