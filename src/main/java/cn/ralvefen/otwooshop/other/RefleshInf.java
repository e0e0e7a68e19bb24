/*
 * Declares two no-argument callbacks, reflesh and loadmore, for implementers to supply.
 */
package cn.ralvefen.otwooshop.other;

public interface RefleshInf {
    void reflesh();

    void loadmore();
}
