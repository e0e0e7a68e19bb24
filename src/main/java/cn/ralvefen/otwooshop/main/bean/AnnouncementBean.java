/*
 * Plain holder for an announcement's title, time and content strings.
 */
package cn.ralvefen.otwooshop.main.bean;

public class AnnouncementBean {
    public String title;
    public String time;
    public String content;
}
