/*
 * Stand-in for AMap's Projection (com.amap.api:3dmap, whose renderer is native code that doesn't
 * run on a JVM): turns positions into points of the map view and back, in the Web Mercator
 * projection that AMap's tiles use (256 dp tiles, the world one tile wide at zoom 0).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    private final double mWorldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mWorldSize = 256 * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(mWidth / 2.0 + x(latLng.longitude) - x(mCamera.target.longitude)),
                (int) Math.round(mHeight / 2.0 + y(latLng.latitude) - y(mCamera.target.latitude)));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = x(mCamera.target.longitude) + point.x - mWidth / 2.0;
        double y = y(mCamera.target.latitude) + point.y - mHeight / 2.0;
        double longitude = x / mWorldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / mWorldSize))));
        return new LatLng(latitude, longitude);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * mWorldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mWorldSize;
    }
}
