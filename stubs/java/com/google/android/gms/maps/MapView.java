/*
 * Stand-in for Google Maps' MapView (play-services-maps, which throws until Play services sets it
 * up; Play services can't be had here): the shared stand-in surface (stubmaps.MapSurface) over a
 * GoogleMap, which it follows through the activity's lifecycle.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import stubmaps.MapSurface;
import stubmaps.Mercator;

public class MapView extends MapSurface<Marker> {
    private GoogleMap mMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the map to the callback on the main thread, once this call has returned.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (mMap == null) {
            mMap = new GoogleMap(this);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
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
