package cn.ralvefen.otwooshop.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's location.
 */
public class LocationUtils {
    private final LocationManager mLocationManager;

    private LocationUtils(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        return new LocationUtils(context);
    }

    /**
     * The last location that GPS or, failing that, the network gave; null when there is none or
     * the location permission is not granted.
     */
    public Location showLocation() {
        try {
            Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
