package cn.ralvefen.otwooshop.other.address;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of a province with its districts, read by AddressParser from the asset address.json. The
 * wheels show it by its name.
 */
public class City {
    private int mCityId;
    private String mName;
    private ArrayList<Area> mArea;

    /**
     * pid, shortname, type and sort are the entry's other keys in the file; nothing reads them.
     */
    public City(int cityId, String name, String pid, String shortname, String type, String sort, ArrayList<Area> area) {
        mCityId = cityId;
        mName = name;
        mArea = area;
    }

    public int getCityId() {
        return mCityId;
    }

    public String getName() {
        return mName;
    }

    public List<Area> getArea() {
        return mArea;
    }

    @Override
    public String toString() {
        return mName;
    }
}
