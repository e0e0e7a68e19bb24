/*
 * Stand-in for AMap's MapView (com.amap.api:3dmap, whose renderer is native code that doesn't run
 * on a JVM): the shared stand-in surface (stubmaps.MapSurface) over an AMap, which it follows
 * through the activity's lifecycle.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

import stubmaps.MapSurface;
import stubmaps.Mercator;

public class MapView extends MapSurface<Marker> {
    private AMap mMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /**
     * This stub's lifecycle calls do nothing except that onDestroy stops the my-location updates,
     * unlike AMap's MapView, whose lifecycle calls create, pause, resume and release its native
     * map renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mMap != null) {
            mMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected List<Marker> markers() {
        return mMap == null ? null : mMap.markers();
    }

    @Override
    protected Bitmap icon(Marker marker) {
        return marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
    }

    @Override
    protected double[] position(Marker marker) {
        return marker.getPosition() == null ? null : new double[]{marker.getPosition().latitude, marker.getPosition().longitude};
    }

    @Override
    protected Mercator camera() {
        CameraPosition camera = mMap.getCameraPosition();
        return new Mercator(camera.target.latitude, camera.target.longitude, camera.zoom, this);
    }

    @Override
    protected void moveTo(double latitude, double longitude, float zoom, boolean finished) {
        mMap.moveTo(new CameraPosition(new LatLng(latitude, longitude), zoom), finished);
    }

    @Override
    protected void clickMarker(Marker marker) {
        mMap.clickMarker(marker);
    }
}
