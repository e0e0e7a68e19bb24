package cn.ralvefen.otwooshop.base;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.utils.UserHelper;

import java.io.IOException;
import java.util.List;

/**
 * What the pages with a map share, whichever map they show: the device's position, kept as the
 * user's, with its address from the platform's geocoder.
 */
public abstract class BaseMapPageFragment extends BaseFragment {
    /** The device's position at the last fix; 0 before the first. */
    protected double mLatitude;
    protected double mLongitude;

    /**
     * Keeps a fix as the user's position: where the requests read it (UserHelper) and where the
     * screens read the last fix ("long" and "lat").
     */
    void keepPosition(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        UserHelper.get().saveLatlon(String.valueOf(mLongitude), String.valueOf(mLatitude));
        PrefUtil.getDefault().saveString("long", String.valueOf(mLongitude));
        PrefUtil.getDefault().saveString("lat", String.valueOf(mLatitude));
    }

    /**
     * The address of the position from the platform's geocoder, or null when it has none.
     */
    Address findAddress(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(getActivity()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
