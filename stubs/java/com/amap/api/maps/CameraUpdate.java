/*
 * Stand-in for AMap's CameraUpdate (com.amap.api:3dmap, whose renderer is native code that
 * doesn't run on a JVM): a change of the camera's centre and/or zoom.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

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
