package cn.ralvefen.otwooshop.other.address;

/**
 * A district of a city, read by AddressParser from the asset address.json. The wheels show it by
 * its name.
 */
public class Area {
    private int mAreaId;
    private String mName;
    private String mPid;
    private String mShortname;
    private String mType;
    private String mSort;

    public Area(int areaId, String name, String pid, String shortname, String type, String sort) {
        mAreaId = areaId;
        mName = name;
        mPid = pid;
        mShortname = shortname;
        mType = type;
        mSort = sort;
    }

    public int getAreaId() {
        return mAreaId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
