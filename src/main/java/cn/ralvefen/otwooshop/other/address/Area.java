package cn.ralvefen.otwooshop.other.address;

/**
 * A district of a city, read by AddressParser from the asset address.json. The wheels show it by
 * its name.
 */
public class Area {
    private int mAreaId;
    private String mName;

    /**
     * pid, shortname, type and sort are the entry's other keys in the file; nothing reads them.
     */
    public Area(int areaId, String name, String pid, String shortname, String type, String sort) {
        mAreaId = areaId;
        mName = name;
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
