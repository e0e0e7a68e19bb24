/*
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecorex:tkrefreshlayout,
 * not served by any registry).
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
