/*
 * Stand-in for Google's CameraPosition (play-services-maps, which throws until Play services sets it up;
 * Play services can't be had here): where the camera looks, and how close.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
