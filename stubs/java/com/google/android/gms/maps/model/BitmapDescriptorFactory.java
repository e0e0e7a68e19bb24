/*
 * Stand-in for Google's BitmapDescriptorFactory (play-services-maps, which throws until Play services sets it up;
 * Play services can't be had here).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
