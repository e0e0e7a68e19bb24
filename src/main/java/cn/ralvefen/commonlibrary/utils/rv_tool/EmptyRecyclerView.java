package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows a view while a list has no items.
 */
public class EmptyRecyclerView {

    /**
     * The recycler view must have its adapter already.
     */
    public static void bind(RecyclerView recyclerView, final View emptyView) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        observer.onChanged();
    }
}
