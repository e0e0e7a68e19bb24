/*
 * Stand-in for MagicIndicator (hackware1993's MagicIndicator, not served by any registry): size
 * conversions.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public class UIUtil {

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
