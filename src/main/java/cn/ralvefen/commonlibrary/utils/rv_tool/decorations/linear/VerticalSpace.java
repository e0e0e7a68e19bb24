package cn.ralvefen.commonlibrary.utils.rv_tool.decorations.linear;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of space pixels between the items of a vertical list.
 */
public class VerticalSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
