/*
 * Stand-in for Google's OnMapReadyCallback (play-services-maps, which throws until Play services
 * sets it up; Play services can't be had here).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
