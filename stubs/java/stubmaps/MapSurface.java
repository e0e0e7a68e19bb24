/*
 * Shared by the stand-ins for AMap's and Google's MapView (com.amap.api.maps,
 * com.google.android.gms.maps), whose renderers can't run here: a plain map-coloured surface that
 * draws no tiles, only the icons of its map's markers where they stand; a tap on an icon is a
 * marker click and a drag moves the camera. Each MapView tells it of its own map's markers and
 * camera.
 */
package stubmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public abstract class MapSurface<M> extends View {
    private float mDownX;
    private float mDownY;
    private Mercator mDownCamera;
    private boolean mDragging;

    protected MapSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xe6, 0xee, 0xd6));
    }

    /** The map's markers, the top one last, or null while the view has no map. */
    protected abstract List<M> markers();

    /** The marker's icon, or null. */
    protected abstract Bitmap icon(M marker);

    /** The marker's latitude and longitude, or null. */
    protected abstract double[] position(M marker);

    /** The map's camera over this view. */
    protected abstract Mercator camera();

    /** Puts the map's camera there; finished says whether the move is over. */
    protected abstract void moveTo(double latitude, double longitude, float zoom, boolean finished);

    protected abstract void clickMarker(M marker);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (markers() == null) {
            return;
        }
        for (M marker : markers()) {
            Rect bounds = iconBounds(marker);
            if (bounds != null) {
                canvas.drawBitmap(icon(marker), null, bounds, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (markers() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownCamera = camera();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) {
                    drag(event, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    drag(event, true);
                } else {
                    M marker = markerAt((int) event.getX(), (int) event.getY());
                    if (marker != null) {
                        clickMarker(marker);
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

    /** Moves the camera with the drag so far: the point under the finger stays under it. */
    private void drag(MotionEvent event, boolean finished) {
        Point centre = new Point(Math.round(getWidth() / 2f - (event.getX() - mDownX)), Math.round(getHeight() / 2f - (event.getY() - mDownY)));
        double[] target = mDownCamera.fromScreen(centre);
        moveTo(target[0], target[1], mDownCamera.zoom, finished);
    }

    /** The top marker whose icon holds the point, or null. */
    private M markerAt(int x, int y) {
        List<M> markers = markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Rect bounds = iconBounds(markers.get(i));
            if (bounds != null && bounds.contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }

    /** Where a marker's icon is drawn: its bottom centre on the marker's position. */
    private Rect iconBounds(M marker) {
        Bitmap icon = icon(marker);
        double[] position = position(marker);
        if (icon == null || position == null) {
            return null;
        }
        Point point = camera().toScreen(position[0], position[1]);
        return new Rect(point.x - icon.getWidth() / 2, point.y - icon.getHeight(), point.x - icon.getWidth() / 2 + icon.getWidth(), point.y);
    }
}
