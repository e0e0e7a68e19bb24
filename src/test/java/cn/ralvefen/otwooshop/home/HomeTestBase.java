package cn.ralvefen.otwooshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the tests of the home area share: the English pack, the main screen at a position, the
 * map's legend and markers.
 */
public abstract class HomeTestBase extends AppTestBase {

    @Before
    public void chooseEnglish() throws Exception {
        useEnglish();
    }

    /** The main screen with the device at the position, once the map shows the server's answers. */
    protected MainActivity mainAt(double latitude, double longitude) throws Exception {
        atPosition(latitude, longitude);
        MainActivity main = start(new Intent(mApp, MainActivity.class));
        RecyclerView legend = main.findViewById(R.id.recyclerview_legend);
        waitFor(() -> legend.getAdapter().getItemCount() == 7);
        waitForAnswers();
        return main;
    }

    /** The main screen in Beijing (Wangfujing), once the map shows the server's answers. */
    protected MainActivity mainInBeijing() throws Exception {
        return mainAt(39.911, 116.4103);
    }

    /** The row of the map's legend at that position, scrolled into view. */
    protected View legendRow(Activity main, int position) throws Exception {
        return row(main.findViewById(R.id.recyclerview_legend), position);
    }

    /** Where the position is on the page's map, AMap's or Google's. */
    private static Point onMap(Activity main, double latitude, double longitude) {
        View map = main.findViewById(R.id.mapView);
        if (map instanceof MapView) {
            return ((MapView) map).getMap().getProjection().toScreenLocation(new LatLng(latitude, longitude));
        }
        AtomicReference<GoogleMap> google = new AtomicReference<>();
        ((com.google.android.gms.maps.MapView) map).getMapAsync(google::set);
        shadowOf(Looper.getMainLooper()).idle();
        return google.get().getProjection().toScreenLocation(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
    }

    /** A tap on the map just above the position, on the icon of a marker that stands there. */
    protected static void tapMap(Activity main, double latitude, double longitude) {
        Point point = onMap(main, latitude, longitude);
        View map = main.findViewById(R.id.mapView);
        touch(map, MotionEvent.ACTION_DOWN, point.x, point.y - 5);
        touch(map, MotionEvent.ACTION_UP, point.x, point.y - 5);
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The next screen that the activity started, and none after it. */
    protected static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return next;
    }

    /**
     * Taps the map at the position until a marker there (its icon may still be loading) opens its
     * shop; gives the shop's intent.
     */
    protected Intent assertOpensShop(Activity main, int bId, double latitude, double longitude) throws Exception {
        AtomicReference<Intent> shop = new AtomicReference<>();
        waitFor(() -> {
            tapMap(main, latitude, longitude);
            shop.set(shadowOf(main).getNextStartedActivity());
            return shop.get() != null;
        });
        assertEquals(ShopMainActivity.class.getName(), shop.get().getComponent().getClassName());
        assertEquals(bId, shop.get().getIntExtra("bid", 0));
        return shop.get();
    }
}
