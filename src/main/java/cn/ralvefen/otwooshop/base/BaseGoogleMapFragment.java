package cn.ralvefen.otwooshop.base;

import android.location.Address;
import android.location.Location;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.utils.LocationUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

/**
 * Base of a page with a Google map (the view R.id.mapView). Once the map is ready it goes to the
 * device's position and tells the listener, which also hears of the position's address and of
 * each move of the camera.
 */
public abstract class BaseGoogleMapFragment extends BaseMapPageFragment {
    /** The zoom of the camera at the device's position. */
    private static final float LOCATED_ZOOM = 17f;

    protected GoogleMap gmap;
    private MapView mMapView;
    private OnLocationListener mOnLocationListener;

    /**
     * Sets up the page's map; the listener's initMap follows once the map is ready, with the
     * device's position kept as the user's.
     */
    protected void initMap() {
        mMapView = getView().findViewById(R.id.mapView);
        mMapView.onCreate(null);
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (getActivity() == null) {
                    return;
                }
                gmap = googleMap;
                gmap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        if (mOnLocationListener != null) {
                            LatLng target = gmap.getCameraPosition().target;
                            mOnLocationListener.getMoveLocation(target.latitude, target.longitude);
                        }
                    }
                });
                Location location = LocationUtils.getInstance(getActivity()).showLocation();
                if (location != null) {
                    keepPosition(location);
                    gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), LOCATED_ZOOM));
                }
                if (mOnLocationListener != null) {
                    mOnLocationListener.initMap();
                    Address address = location == null ? null : findAddress(location);
                    if (address != null) {
                        mOnLocationListener.getLocation(address.getAddressLine(0));
                    }
                }
            }
        });
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        mOnLocationListener = onLocationListener;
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
        }
        super.onDestroyView();
    }

    public interface OnLocationListener {
        /** The address of the device's position. */
        void getLocation(String address);

        /** The map is ready and the user's position kept. */
        void initMap();

        /** The camera stopped over this position. */
        void getMoveLocation(double lat, double lng);
    }
}
