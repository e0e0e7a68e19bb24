/*
 * Stand-in for AMap's Marker (com.amap.api:3dmap, whose renderer is native code that doesn't run
 * on a JVM): a marker on the map, with the object that the app hangs on it.
 */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions mOptions;
    private Object mObject;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }
}
