/*
 * Stand-in for AMap's BitmapDescriptorFactory (com.amap.api:3dmap, whose renderer is native code
 * that doesn't run on a JVM).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
