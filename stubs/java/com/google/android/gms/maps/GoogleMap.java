/*
 * Stand-in for Google's map (play-services-maps, which throws until Play services sets it up;
 * Play services can't be had here): it keeps the camera and the markers that its MapView shows
 * as their icons on a plain surface (no tiles are drawn), and hands marker taps and the end of
 * camera moves to their listeners.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    /** Google's map opens on the whole world. */
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnCameraIdleListener mOnCameraIdleListener;

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    public final void clear() {
        mMarkers.clear();
        mMapView.invalidate();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public final CameraPosition getCameraPosition() {
        return mCamera;
    }

    public final Projection getProjection() {
        return new Projection(mMapView.camera());
    }

    /**
     * Moves the camera at once; the idle listener hears of it as the map's next frame.
     */
    public final void moveCamera(CameraUpdate update) {
        moveTo(update.apply(mCamera), true);
    }

    List<Marker> markers() {
        return mMarkers;
    }

    /**
     * Puts the camera there; finished says whether the move is over (a drag moves the camera at
     * each step and is over at its end).
     */
    void moveTo(CameraPosition camera, boolean finished) {
        mCamera = new CameraPosition(camera.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, camera.zoom)));
        mMapView.invalidate();
        if (finished) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnCameraIdleListener != null) {
                        mOnCameraIdleListener.onCameraIdle();
                    }
                }
            });
        }
    }

    void clickMarker(Marker marker) {
        if (mOnMarkerClickListener != null) {
            mOnMarkerClickListener.onMarkerClick(marker);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
