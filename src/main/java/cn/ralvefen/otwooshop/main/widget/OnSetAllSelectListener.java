/*
 * Callback interface with one method, setAllSelectState, that takes no arguments and returns
 * nothing.
 */
package cn.ralvefen.otwooshop.main.widget;

public interface OnSetAllSelectListener {
    void setAllSelectState();
}
