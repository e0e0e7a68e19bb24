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

import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.UserHelper;

import java.io.IOException;
import java.util.List;

/**
 * What the pages with a map share, whichever map they show: the layout of getLayoutId (the page
 * binds its own views), the texts of the chosen language pack, and the device's position, kept as
 * the user's, with its address from the platform's geocoder.
 */
public abstract class BaseMapPageFragment extends Fragment {
    protected LanguageResultBean mLanguangeData;
    /** The device's position at the last fix; 0 before the first. */
    protected double mLatitude;
    protected double mLongitude;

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

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
