/*
 * Stand-in for TwinklingRefreshLayout's ProgressLayout header (com.lcodecorex:tkrefreshlayout, not
 * served by any registry). The stand-in layout draws its own spinner, in its own colours.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.View;

public class ProgressLayout extends View {
    public ProgressLayout(Context context) {
        super(context);
    }

    public void setColorSchemeResources(int... colorResIds) {
    }
}
