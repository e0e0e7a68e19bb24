package cn.ralvefen.commonlibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shown in place of an empty list: the library's name for the app's
 * {@link cn.ralvefen.otwooshop.weight.EmptyView}, which it is.
 */
public class EmptyView extends cn.ralvefen.otwooshop.weight.EmptyView {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
