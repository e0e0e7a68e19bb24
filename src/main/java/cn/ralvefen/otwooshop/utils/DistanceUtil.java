/*
 * Computes the haversine great-circle distance between two points given as degree strings. Both
 * methods convert with rad and scale the arc by EARTH_RADIUS into metres, then kilometres. One
 * method formats display text; the other reads the user's position from UserHelper and returns the
 * number.
 */
package cn.ralvefen.otwooshop.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 地图工具类
 */
public class DistanceUtil {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 计算两点距离，单位km，保留一位小数；小于1km返回"<1"，任一参数为空返回空字符串
     */

    public static String getDistance(String userLon, String userLat, String otherLon, String otherLat) {
        // Any null or empty argument yields an empty string; non-numeric text makes Double.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(userLon) && !TextUtils.isEmpty(userLat) && !TextUtils.isEmpty(otherLon) && !TextUtils.isEmpty(otherLat)) {
            // 用户经度
            Double longitude1 = Double.valueOf(userLon);
            // 用户纬度
            Double latitude1 = Double.valueOf(userLat);
            // 朋友的经度
            Double longitude2 = Double.valueOf(otherLon);
            // 朋友的纬度
            Double latitude2 = Double.valueOf(otherLat);
            // 纬度
            double Lat1 = rad(latitude1);
            double Lat2 = rad(latitude2);
            // 经度
            double a = Lat1 - Lat2;
            double b = rad(longitude1) - rad(longitude2);
            // 计算两点距离的公式
            double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
            // 弧长乘地球半径, 返回单位: 米
            s = s * EARTH_RADIUS;
            // Rounds to 0.0001 m and turns metres into kilometres: 1234.5 m becomes 12345000 /
            // 10000000.0 = 1.2345 km, which the pattern prints as "1.2".
            s = Math.round(s * 10000) / 10000000.0;
            DecimalFormat df = new DecimalFormat("######0.0");
            String distance = df.format(s);

            // A distance under 1 km, such as 850 m = 0.85, shows as "<1" instead of a decimal.
            if (s < 1) {
                distance = "<1";
            }
            return distance;
        }
        return "";
    }
    /**
     * Returns kilometres unformatted and with no "<1" case; both the UserHelper values and the
     * arguments must parse as numbers.
     */
    public static Double getDistance(String otherLon, String otherLat) {
        // 用户经度
        Double longitude1 = Double.valueOf(UserHelper.get().getLng());
        // 用户纬度
        Double latitude1 = Double.valueOf(UserHelper.get().getLat());
        // 朋友的经度
        Double longitude2 = Double.valueOf(otherLon);
        // 朋友的纬度
        Double latitude2 = Double.valueOf(otherLat);
        // 纬度
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        // 经度
        double a = Lat1 - Lat2;
        double b = rad(longitude1) - rad(longitude2);
        // 计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        // 弧长乘地球半径, 返回单位: 米
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000000.0;
        return s;
    }
    private static double rad(double d){return d * Math.PI / 180.0;}
}
