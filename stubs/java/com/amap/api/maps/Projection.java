/*
 * Stand-in for AMap's Projection (com.amap.api:3dmap, whose renderer is native code that doesn't
 * run on a JVM): turns positions into points of the map view, by the shared stand-in camera
 * (stubmaps.Mercator).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

import stubmaps.Mercator;

public class Projection {
    private final Mercator mCamera;

    Projection(Mercator camera) {
        mCamera = camera;
    }

    public Point toScreenLocation(LatLng latLng) {
        return mCamera.toScreen(latLng.latitude, latLng.longitude);
    }
}
