/*
 * Declares one callback, modifyName, that receives a name string.
 */
package cn.ralvefen.otwooshop.other;

public interface SetNameInf {

    void modifyName(String name);
}
