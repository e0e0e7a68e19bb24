/*
 * Stand-in for AlphaTabs' AlphaTabsIndicator (com.yinglan.alphatabs:library, not served by any
 * registry): the app only binds it as a view, so it is a plain row of its tab views.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AlphaTabsIndicator extends LinearLayout {

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
