/*
 * Gives a screen an AMap map view and AMap's keyword search of places, one page at a time.
 * initAMap must run before the first onResume, because the lifecycle methods call the map view
 * directly. setGetPoiListener must come before any answer arrives. Each answer becomes
 * SelectAddressBean items for the listener; a failure only shows a toast.
 */
package cn.ralvefen.otwooshop.base;

import android.os.Bundle;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.Information;
import cn.ralvefen.otwooshop.login.bean.SelectAddressBean;

import com.amap.api.maps.MapView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen with an AMap map and AMap's place search.
 */
public abstract class BaseMapActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    /** The page of place results asked for, from 1. */
    protected int page = 1;
    private MapView mMapView;
    private OnGetPoiListener mGetPoiListener;

    protected void initAMap(Bundle savedInstanceState, int mapViewId) {
        mMapView = findViewById(mapViewId);
        mMapView.onCreate(savedInstanceState);
    }

    public void setGetPoiListener(OnGetPoiListener getPoiListener) {
        mGetPoiListener = getPoiListener;
    }

    /**
     * Searches the places whose name or address holds the keyword; the listener gets that page.
     */
    protected void getPoi(int page, String keyword) {
        // The page parameter, not the field, goes into the request, so with PAGE_SIZE 20, page 2
        // asks for results 21 to 40. The keyword must not be null, because URLEncoder.encode needs
        // a string.
        String url;
        try {
            url = "http://restapi.amap.com/v3/place/text?key=" + Information.AMapKey + "&offset=" + PAGE_SIZE
                    + "&page=" + page + "&keywords=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it
            // turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        OkGoWrapper.instance().getJson(url, PoiResult.class, new Bean01Callback<PoiResult>() {
            @Override
            public void onSuccess(PoiResult poiResult) {
                List<SelectAddressBean> data = new ArrayList<>();
                if (poiResult.pois != null) {
                    for (PoiResult.Poi poi : poiResult.pois) {
                        SelectAddressBean bean = new SelectAddressBean();
                        bean.title = poi.name;
                        bean.address = poi.address;
                        // The location "116.48,39.99" gives longitude 116.48 and latitude 39.99;
                        // longitude comes first.
                        String[] location = poi.location.split(",");
                        bean.longitude = Double.parseDouble(location[0]);
                        bean.latitude = Double.parseDouble(location[1]);
                        data.add(bean);
                    }
                }
                mGetPoiListener.getPoiList(data);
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

    /** AMap's answer to a place search; a location is "longitude,latitude". */
    static class PoiResult {
        /**
         * Filled by name from the JSON answer; when pois is missing it stays null, and onSuccess
         * treats that as no results.
         */
        List<Poi> pois;

        static class Poi {
            String name;
            String address;
            String location;
        }
    }
}
