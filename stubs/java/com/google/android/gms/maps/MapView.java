/*
 * Stand-in for Google Maps' MapView (play-services-maps, which throws until Play services sets it
 * up; Play services can't be had here): a plain map-coloured surface that follows the activity's
 * lifecycle. It draws no tiles, only the icons of its map's markers where they stand; a tap on an
 * icon is a marker click and a drag moves the camera.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class MapView extends View {
    private GoogleMap mMap;
    private float mDownX;
    private float mDownY;
    private CameraPosition mDownCamera;
    private boolean mDragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xe6, 0xee, 0xd6));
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap == null) {
            return;
        }
        for (Marker marker : mMap.markers()) {
            Rect bounds = iconBounds(marker);
            if (bounds != null) {
                canvas.drawBitmap(marker.getOptions().getIcon().getBitmap(), null, bounds, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownCamera = mMap.getCameraPosition();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) {
                    mMap.moveTo(dragged(event), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mMap.moveTo(dragged(event), true);
                } else {
                    Marker marker = markerAt((int) event.getX(), (int) event.getY());
                    if (marker != null) {
                        mMap.clickMarker(marker);
                    } else {
                        performClick();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The camera of the drag so far: the point under the finger stays under it. */
    private CameraPosition dragged(MotionEvent event) {
        Projection projection = new Projection(mDownCamera, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        Point centre = new Point(Math.round(getWidth() / 2f - (event.getX() - mDownX)), Math.round(getHeight() / 2f - (event.getY() - mDownY)));
        return new CameraPosition(projection.fromScreenLocation(centre), mDownCamera.zoom);
    }

    /** The top marker whose icon holds the point, or null. */
    private Marker markerAt(int x, int y) {
        List<Marker> markers = mMap.markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Rect bounds = iconBounds(markers.get(i));
            if (bounds != null && bounds.contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }

    /** Where a marker's icon is drawn: its bottom centre on the marker's position. */
    private Rect iconBounds(Marker marker) {
        if (marker.getOptions().getIcon() == null || marker.getPosition() == null) {
            return null;
        }
        Bitmap icon = marker.getOptions().getIcon().getBitmap();
        Point point = mMap.getProjection().toScreenLocation(marker.getPosition());
        return new Rect(point.x - icon.getWidth() / 2, point.y - icon.getHeight(), point.x - icon.getWidth() / 2 + icon.getWidth(), point.y);
    }
}
