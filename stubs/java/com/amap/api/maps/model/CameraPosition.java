/*
 * Stand-in for AMap's CameraPosition (com.amap.api:3dmap, whose renderer is native code that
 * doesn't run on a JVM): where the camera looks, and how close.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
