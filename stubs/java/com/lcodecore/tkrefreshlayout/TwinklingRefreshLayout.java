/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecorex:tkrefreshlayout, not served by any
 * registry), over the support library's SwipeRefreshLayout: pulling down refreshes, and scrolling
 * its list to the end loads more.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TwinklingRefreshLayout extends SwipeRefreshLayout {
    private RefreshListenerAdapter mListener;
    private boolean mLoadingMore;
    private boolean mEnableLoadmore = true;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && mEnableLoadmore && !mLoadingMore && mListener != null) {
                        mLoadingMore = true;
                        mListener.onLoadMore(TwinklingRefreshLayout.this);
                    }
                }
            });
        }
    }

    public void setHeaderView(View headerView) {
    }

    public void setFloatRefresh(boolean floatRefresh) {
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void setEnableRefresh(boolean enableRefresh) {
        setEnabled(enableRefresh);
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /**
     * The refresh starts from the view's queue, as the library's does, so what the caller sets up
     * after this call (a dialog's data, say) is in place when onRefresh runs. A refresh under way
     * (until finishRefreshing) is not started again.
     */
    public void startRefresh() {
        if (isRefreshing()) {
            return;
        }
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRefresh(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        mLoadingMore = false;
    }
}
