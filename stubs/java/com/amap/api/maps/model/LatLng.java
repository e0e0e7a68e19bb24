/*
 * Stand-in for AMap's LatLng (com.amap.api:3dmap, whose renderer is native code that doesn't run
 * on a JVM): a position in degrees.
 */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
