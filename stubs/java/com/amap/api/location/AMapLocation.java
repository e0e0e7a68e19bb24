/*
 * Stand-in for AMap's AMapLocation (com.amap.api:location, whose fixes come from AMap's location
 * service): a fix of the device's position with the city it lies in ("" when unknown).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String mCity = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
