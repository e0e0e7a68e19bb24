/*
 * Shared by the stand-ins for AMap's and Google's maps (com.amap.api.maps, com.google.android.gms.maps),
 * which draw no tiles: a camera over a map view, turning positions into points of the view and
 * back, in the Web Mercator projection of both maps' tiles (256 dp tiles, the world one tile wide
 * at zoom 0).
 */
package stubmaps;

import android.graphics.Point;
import android.view.View;

public final class Mercator {
    public final double latitude;
    public final double longitude;
    public final float zoom;
    private final int mWidth;
    private final int mHeight;
    private final double mWorldSize;

    /** The camera centred on latitude and longitude at the zoom, over the view. */
    public Mercator(double latitude, double longitude, float zoom, View view) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        mWidth = view.getWidth();
        mHeight = view.getHeight();
        mWorldSize = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    public Point toScreen(double latitude, double longitude) {
        return new Point((int) Math.round(mWidth / 2.0 + x(longitude) - x(this.longitude)),
                (int) Math.round(mHeight / 2.0 + y(latitude) - y(this.latitude)));
    }

    /** The latitude and longitude under the point of the view. */
    public double[] fromScreen(Point point) {
        double x = x(longitude) + point.x - mWidth / 2.0;
        double y = y(latitude) + point.y - mHeight / 2.0;
        return new double[]{Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / mWorldSize)))), x / mWorldSize * 360 - 180};
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * mWorldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mWorldSize;
    }
}
