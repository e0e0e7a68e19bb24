package cn.ralvefen.otwooshop.other.address;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities, read by AddressParser from the asset address.json. The wheels show
 * it by its name.
 */
public class Province {
    private int mProvinceId;
    private String mName;
    private ArrayList<City> mCities;

    /**
     * pid, shortname, type and sort are the entry's other keys in the file; nothing reads them.
     */
    public Province(int provinceId, String name, String pid, String shortname, String type, String sort, ArrayList<City> cities) {
        mProvinceId = provinceId;
        mName = name;
        mCities = cities;
    }

    public int getProvinceId() {
        return mProvinceId;
    }

    public String getName() {
        return mName;
    }

    public List<City> getCities() {
        return mCities;
    }

    @Override
    public String toString() {
        return mName;
    }
}
