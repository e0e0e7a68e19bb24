/*
 * Declares one callback receiving a year, month and day as three ints.
 */
package cn.ralvefen.otwooshop.other;

public interface SetBirthdayInf {
    void submit(int mYear, int mMonth, int mDay);
}
