/*
 * Holds a response message and a code that, unlike sibling beans, is a String.
 */
package cn.ralvefen.otwooshop.login.bean;

public class SendCodeBean {

    public String msg;
    public String code;
}
