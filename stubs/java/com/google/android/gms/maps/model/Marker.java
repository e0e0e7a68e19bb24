/*
 * Stand-in for Google's Marker (play-services-maps, which throws until Play services sets it up;
 * Play services can't be had here): a marker on the map, with the tag that the app hangs on it.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions mOptions;
    private Object mTag;

    /** Made by the stand-in GoogleMap's addMarker. */
    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    /** The marker's options, for the stand-in MapView that draws it. */
    public MarkerOptions getOptions() {
        return mOptions;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }
}
