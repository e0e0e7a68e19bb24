/*
 * Stand-in for Google's Projection (play-services-maps, which throws until Play services sets it
 * up; Play services can't be had here): turns positions into points of the map view, by the
 * shared stand-in camera (stubmaps.Mercator).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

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
