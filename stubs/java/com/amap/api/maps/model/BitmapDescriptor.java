/*
 * Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap, whose renderer is native code that
 * doesn't run on a JVM): a marker's icon.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
