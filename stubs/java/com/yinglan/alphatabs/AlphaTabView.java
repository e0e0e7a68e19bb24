/*
 * Stand-in for AlphaTabs' AlphaTabView (com.yinglan.alphatabs:library, not served by any
 * registry): the app only binds it as a view, so it is a plain view.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlphaTabView extends View {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
