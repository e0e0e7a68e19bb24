/*
 * Declares one callback, modifyPhone, that receives a phone string.
 */
package cn.ralvefen.otwooshop.other;

public interface SetPhoneInf {

    void modifyPhone(String phone);
}
