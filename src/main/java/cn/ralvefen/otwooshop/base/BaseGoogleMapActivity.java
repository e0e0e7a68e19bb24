/*
 * Gives a screen a Google map view and pages through Google's search of places near the device's
 * last known position. Subclasses call initAMap before the first onResume, since the lifecycle
 * methods use the map view with no null check. They also set the listener before getPoi, which
 * calls it on both of its paths. getPoi turns each page of results into SelectAddressBean items
 * for the listener, then moves page to the next token, or to a marker once Google sends none.
 */
package cn.ralvefen.otwooshop.base;

import android.location.Location;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.Information;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.bean.NearbysearchBean;
import cn.ralvefen.otwooshop.login.bean.SelectAddressBean;
import cn.ralvefen.otwooshop.utils.LocationUtils;

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a Google map and Google's search of the places near the device.
 */
public abstract class BaseGoogleMapActivity extends BaseActivity {
    /** The token of the page of place results asked for; "" for the first page. */
    protected String page = "";
    /** Stands in page once the last page has come. */
    private static final String NO_MORE_PAGES = "end";
    /**
     * True while the last answer carried a next-page token; it is read only once page is no longer
     * "".
     */
    private boolean mHasMore;
    private MapView mMapView;
    private OnGetPoiListener mGetPoiListener;

    protected void initAMap() {
        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(null);
    }

    public void setGetPoiListener(OnGetPoiListener getPoiListener) {
        mGetPoiListener = getPoiListener;
    }

    /**
     * Gets the page of places near the device that page names; after the last page, an empty one.
     */
    protected void getPoi() {
        // Trace: on the first call page is "", so the request goes without a token. An answer with
        // next_page_token "abc" sets page to "abc", and the next call adds &pagetoken=abc. An
        // answer with no token sets page to "end", and the call after that hands the listener an
        // empty list without a request. Setting page back to "" starts again from the first page.
        if (!page.isEmpty() && !mHasMore) {
            mGetPoiListener.getPoiList(new ArrayList<>());
            return;
        }
        Location location = LocationUtils.getInstance(this).showLocation();
        // With no known position the search is centred at 0,0; the radius is 5000 metres.
        String url = "http://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + Information.GoogleMapKey
                + "&radius=5000&location=" + (location == null ? "0,0" : location.getLatitude() + "," + location.getLongitude())
                + (page.isEmpty() ? "" : "&pagetoken=" + page);
        OkGoWrapper.instance().getJson(url, NearbysearchBean.class, new Bean01Callback<NearbysearchBean>() {
            @Override
            public void onSuccess(NearbysearchBean nearbysearchBean) {
                List<SelectAddressBean> data = new ArrayList<>();
                if (nearbysearchBean.results != null) {
                    for (NearbysearchBean.ResultsBean result : nearbysearchBean.results) {
                        SelectAddressBean bean = new SelectAddressBean();
                        bean.title = result.name;
                        bean.address = result.vicinity;
                        bean.latitude = result.geometry.location.lat;
                        bean.longitude = result.geometry.location.lng;
                        data.add(bean);
                    }
                }
                mGetPoiListener.getPoiList(data);
                // Page moves only on success, so after a failure the next call asks for the same
                // page again.
                mHasMore = !TextUtils.isEmpty(nearbysearchBean.next_page_token);
                if (mHasMore) {
                    page = nearbysearchBean.next_page_token;
                } else {
                    page = NO_MORE_PAGES;
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    public interface OnGetPoiListener {
        void getPoiList(List<SelectAddressBean> data);
    }
}
