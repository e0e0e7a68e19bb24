/*
 * Stand-in for Google's BitmapDescriptor (play-services-maps, which throws until Play services sets it up;
 * Play services can't be had here): a marker's icon.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** The icon's picture, for the stand-in MapView that draws it. */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
