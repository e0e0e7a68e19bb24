/*
 * Stand-in for AMap's MapView (com.amap.api:3dmap, whose renderer is native code that doesn't run
 * on a JVM): a plain map-coloured surface that follows the activity's lifecycle.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xe6, 0xee, 0xd6));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
