/*
 * A gray, centered text view showing the empty_data string, set up in the constructor so a layout
 * that inflates it needs no attributes for these.
 */
package cn.ralvefen.otwooshop.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.ralvefen.otwooshop.R;

/**
 * Shown in place of an empty list.
 */
public class EmptyView extends AppCompatTextView {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.empty_data);
        setTextColor(Color.GRAY);
        setGravity(Gravity.CENTER);
    }
}
