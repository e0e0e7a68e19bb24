/*
 * Decides whether the device's last known position falls inside a rough latitude and longitude box
 * around China.
 */
package cn.ralvefen.otwooshop.utils;

import android.content.Context;
import android.location.Location;
import android.util.Log;

public class ToolUtils {

    public static boolean isInChina(Context context) {
        // Without a location fix the answer defaults to true.
        boolean isInChina = true;
        Location location = LocationUtils.getInstance(context).showLocation();
        if (null != location) {
            String position = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
            Log.d("FLY.LocationUtils", position);
            // Example: latitude 39.9 and longitude 116.4 sit inside both ranges, so outOfChina is
            // false and this returns true.
            isInChina = !outOfChina(location.getLatitude(), location.getLongitude());
        }
        return isInChina;
    }

    public static boolean outOfChina(double lat, double lon) {
        // Bounds are inclusive; a longitude of exactly 72.004 still counts as inside.
        if (lon < 72.004 || lon > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }
}
