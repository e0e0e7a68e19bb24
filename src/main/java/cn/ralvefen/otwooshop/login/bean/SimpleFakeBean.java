/*
 * Holds a distance, an image and a nickname, all as plain strings.
 */
package cn.ralvefen.otwooshop.login.bean;

public class SimpleFakeBean {

    public String distance;
    public String img;
    public String nickName;
}
