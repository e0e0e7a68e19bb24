/*
 * Stand-in for Google's CameraUpdate (play-services-maps, which throws until Play services sets
 * it up; Play services can't be had here): a change of the camera's centre and/or zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** The new centre, or null to keep it. */
    private final LatLng mTarget;
    /** The new zoom, or NaN to keep it. */
    private final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition apply(CameraPosition camera) {
        return new CameraPosition(mTarget != null ? mTarget : camera.target, Float.isNaN(mZoom) ? camera.zoom : mZoom);
    }
}
