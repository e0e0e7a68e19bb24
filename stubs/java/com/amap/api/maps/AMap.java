/*
 * Stand-in for AMap's map (com.amap.api:3dmap, whose renderer is native code that doesn't run on
 * a JVM): it keeps the camera and the markers that its MapView shows as their icons on a plain
 * surface (no tiles are drawn), hands marker taps and camera moves to their listeners, and its
 * my-location layer reports the device's position from the platform's LocationManager.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    /** How often the my-location layer asks the device for a fix, in milliseconds. */
    private static final long LOCATION_INTERVAL = 2000;

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    /** AMap opens on Beijing. */
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private LocationListener mLocationListener;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public void clear() {
        mMarkers.clear();
        mMapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mMapView.camera());
    }

    /**
     * Moves the camera at once; the camera listener hears of it as the map's next frame.
     */
    public void moveCamera(CameraUpdate update) {
        moveTo(update.apply(mCamera), true);
    }

    /**
     * Starts or stops following the device's position: the last fix the device has, then each
     * new one, goes to the my-location listener.
     */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) mMapView.getContext().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (!enabled) {
            if (mLocationListener != null) {
                manager.removeUpdates(mLocationListener);
                mLocationListener = null;
            }
            return;
        }
        if (mLocationListener != null) {
            return;
        }
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (mOnMyLocationChangeListener != null) {
                    mOnMyLocationChangeListener.onMyLocationChange(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, LOCATION_INTERVAL, 0, mLocationListener, Looper.getMainLooper());
                }
            }
            if (last != null) {
                final Location fix = last;
                final LocationListener listener = mLocationListener;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == mLocationListener) {
                            listener.onLocationChanged(fix);
                        }
                    }
                });
            }
        } catch (SecurityException e) {
            // Without the location permission the layer shows no position.
        }
    }

    List<Marker> markers() {
        return mMarkers;
    }

    /**
     * Puts the camera there; finished says whether the move is over (a drag reports each step,
     * then its end).
     */
    void moveTo(CameraPosition camera, final boolean finished) {
        final CameraPosition clamped = new CameraPosition(camera.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, camera.zoom)));
        mCamera = clamped;
        mMapView.invalidate();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnCameraChangeListener != null) {
                    mOnCameraChangeListener.onCameraChange(clamped);
                    if (finished) {
                        mOnCameraChangeListener.onCameraChangeFinish(clamped);
                    }
                }
            }
        });
    }

    void clickMarker(Marker marker) {
        if (mOnMarkerClickListener != null) {
            mOnMarkerClickListener.onMarkerClick(marker);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
