/*
 * Plain holder for an entry's icon, name, distance and content strings.
 */
package cn.ralvefen.otwooshop.chat.bean;

public class NewFriendAddBean {
    public String icon;
    public String name;
    public String distance;
    public String content;
}
