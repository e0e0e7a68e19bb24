/*
 * Holds one contact group's display name as a public field and has no behaviour.
 */
package cn.ralvefen.otwooshop.chat.bean;

public class ContactsGroupBean {
    public String groupName;
}
