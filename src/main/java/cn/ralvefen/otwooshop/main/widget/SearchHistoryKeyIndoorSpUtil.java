package cn.ralvefen.otwooshop.main.widget;

import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys searched in one shop, kept per shop id in the default preferences, the latest first.
 */
public class SearchHistoryKeyIndoorSpUtil {
    private static final String KEY_PREFIX = "search_history_indoor_";

    /**
     * The shop's keys, the latest first; an empty list when none were searched.
     */
    public static List<String> getHistoryKeyList(int bid) {
        String json = PrefUtil.getDefault().getString(KEY_PREFIX + bid, "");
        List<String> keys = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return keys == null ? new ArrayList<String>() : keys;
    }

    /**
     * Puts the key first in the shop's history; a key searched before moves up from its old place.
     */
    public static void refreshHistroy(String key, int bid) {
        List<String> keys = getHistoryKeyList(bid);
        keys.remove(key);
        keys.add(0, key);
        PrefUtil.getDefault().saveString(KEY_PREFIX + bid, new Gson().toJson(keys));
    }

    public static void clearHistoryList(int bid) {
        PrefUtil.getDefault().saveString(KEY_PREFIX + bid, "");
    }
}
