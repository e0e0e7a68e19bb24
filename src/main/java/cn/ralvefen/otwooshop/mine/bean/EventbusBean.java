/*
 * Pairs a refresh flag with one order row from ShopOrdersBean's list.
 */
package cn.ralvefen.otwooshop.mine.bean;

public class EventbusBean {
    public boolean isRefresh;
    public ShopOrdersBean.DataBean.ListBean bean;
}
