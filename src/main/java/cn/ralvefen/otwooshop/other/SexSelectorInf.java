/*
 * Declares one callback, selectSex, taking an int gender and a String sex.
 */
package cn.ralvefen.otwooshop.other;

public interface SexSelectorInf {
    void selectSex(int gender,String sex);
}
