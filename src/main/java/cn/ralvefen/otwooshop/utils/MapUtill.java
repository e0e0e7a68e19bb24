package cn.ralvefen.otwooshop.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Navigation to a place in the map apps: a route from where the user is to the place, in the app
 * when it is installed, else in the map service's web page.
 */
public class MapUtill {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    /**
     * Gaode (AMap) maps; lat and lng are in AMap's coordinates, as the shops' are.
     */
    public static void openGaoDeMap(Context context, String address, String lat, String lng) {
        Uri app = Uri.parse("amapuri://route/plan/").buildUpon()
                .appendQueryParameter("sourceApplication", context.getPackageName())
                .appendQueryParameter("dlat", lat)
                .appendQueryParameter("dlon", lng)
                .appendQueryParameter("dname", address)
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("t", "0")
                .build();
        Uri web = Uri.parse("https://uri.amap.com/navigation").buildUpon()
                .appendQueryParameter("to", lng + "," + lat + "," + address)
                .appendQueryParameter("mode", "car")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        open(context, GAODE_PACKAGE, app, web);
    }

    public static void openGoogleMap(Context context, String address, String lat, String lng) {
        Uri app = Uri.parse("google.navigation:q=" + lat + "," + lng);
        Uri web = Uri.parse("https://www.google.com/maps/dir/").buildUpon()
                .appendQueryParameter("api", "1")
                .appendQueryParameter("destination", lat + "," + lng)
                .build();
        open(context, GOOGLE_MAPS_PACKAGE, app, web);
    }

    private static void open(Context context, String appPackage, Uri app, Uri web) {
        Intent intent = new Intent(Intent.ACTION_VIEW, app).setPackage(appPackage);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, web);
        }
        context.startActivity(intent);
    }
}
