package cn.ralvefen.otwooshop.base;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Base of a page with an AMap map: it follows the device's position on the map; the listener
 * hears of each fix of the position and of each move of the camera.
 */
public abstract class BaseMapFragment extends BaseMapPageFragment {
    /** The zoom of the camera when it first goes to the device's position. */
    private static final float LOCATED_ZOOM = 17f;

    /** The page of a paged list asked for, from 1. */
    protected int page = 1;
    protected AMap aMap;
    private MapView mMapView;
    private boolean mLocated;
    private OnLocationListener mOnLocationListener;

    /**
     * Sets up the map of the page's map view and starts following the device's position.
     */
    protected void initAMap(Bundle savedInstanceState, int mapViewId) {
        mMapView = getView().findViewById(mapViewId);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                if (mOnLocationListener != null) {
                    mOnLocationListener.getMoveLocation(position.target.latitude, position.target.longitude);
                }
            }
        });
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                onLocation(location);
            }
        });
        aMap.setMyLocationEnabled(true);
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        mOnLocationListener = onLocationListener;
    }

    /**
     * Keeps the fix as the user's position, brings the camera to the first one and hands the fix,
     * with its city, to the listener.
     */
    private void onLocation(Location location) {
        keepPosition(location);
        if (!mLocated) {
            mLocated = true;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), LOCATED_ZOOM));
        }
        if (mOnLocationListener != null && getActivity() != null) {
            AMapLocation aMapLocation = new AMapLocation(location);
            Address address = findAddress(location);
            if (address != null && address.getLocality() != null) {
                aMapLocation.setCity(address.getLocality());
            }
            mOnLocationListener.getLocation(aMapLocation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
            mLocated = false;
        }
        super.onDestroyView();
    }

    public interface OnLocationListener {
        /** A fix of the device's position. */
        void getLocation(AMapLocation aMapLocation);

        /** The camera stopped over this position. */
        void getMoveLocation(double latitude, double longitude);
    }
}
