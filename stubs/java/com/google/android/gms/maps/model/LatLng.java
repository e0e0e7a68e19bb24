/*
 * Stand-in for Google's LatLng (play-services-maps, which throws until Play services sets it up;
 * Play services can't be had here): a position in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
