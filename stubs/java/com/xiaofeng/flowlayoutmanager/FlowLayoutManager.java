/*
 * Stand-in for FlowLayoutManager (com.xiaofeng.flowlayoutmanager, not served by any registry): lays
 * the items out in lines from the left, starting a new line where the next item doesn't fit or the
 * line holds its most items (singleItemPerLine: one), and scrolls the lines vertically. It lays out
 * every item (the lists it serves are short).
 */
package com.xiaofeng.flowlayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int mMaxItemsPerLine = Integer.MAX_VALUE;
    private int mScrollOffset;
    private int mContentHeight;

    public FlowLayoutManager singleItemPerLine() {
        mMaxItemsPerLine = 1;
        return this;
    }

    /** The lines always start from the left (LEFT, the only alignment). */
    public FlowLayoutManager setAlignment(Alignment alignment) {
        return this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lineCount = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            if (lineCount > 0 && (lineCount >= mMaxItemsPerLine || x + width > right)) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
                lineCount = 0;
            }
            // Alignment.LEFT: each line starts at the left edge.
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
            lineCount++;
        }
        mContentHeight = y + lineHeight + getPaddingBottom();
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, mContentHeight - getHeight()));
        offsetChildrenVertical(-mScrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = Math.max(-mScrollOffset, Math.min(dy, Math.max(0, mContentHeight - getHeight()) - mScrollOffset));
        mScrollOffset += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
