package cn.ralvefen.otwooshop.base;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.LocationUtils;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

/**
 * Base of a page with a Google map (the view R.id.mapView): inflates the layout of getLayoutId
 * (the page binds its own views) and holds the texts of the chosen language pack. Once the map is
 * ready it goes to the device's position and tells the listener, which also hears of the
 * position's address and of each move of the camera.
 */
public abstract class BaseGoogleMapFragment extends Fragment {
    /** The zoom of the camera at the device's position. */
    private static final float LOCATED_ZOOM = 17f;

    protected LanguageResultBean mLanguangeData;
    protected GoogleMap gmap;
    /** The device's position when the map got ready; 0 when the device had none. */
    protected double mLatitude;
    protected double mLongitude;
    private MapView mMapView;
    private OnLocationListener mOnLocationListener;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanguangeData = LanguageManager.getInstance().getData(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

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
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                    UserHelper.get().saveLatlon(String.valueOf(mLongitude), String.valueOf(mLatitude));
                    gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), LOCATED_ZOOM));
                }
                if (mOnLocationListener != null) {
                    mOnLocationListener.initMap();
                    String address = location == null ? null : findAddress(location);
                    if (address != null) {
                        mOnLocationListener.getLocation(address);
                    }
                }
            }
        });
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        mOnLocationListener = onLocationListener;
    }

    /**
     * The first line of the position's address from the platform's geocoder, or null when it has
     * none.
     */
    private String findAddress(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(getActivity()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public void showToast(String message) {
        ((BaseActivity) getActivity()).showToast(message);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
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
