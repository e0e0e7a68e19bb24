package cn.ralvefen.otwooshop.main.widget;

import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys searched from the home page, kept in the default preferences, the latest first (the
 * keys searched in one shop are kept by SearchHistoryKeyIndoorSpUtil, under a preference of its
 * own through the same methods).
 */
public class SearchHistoryKeySpUtil {
    private static final String KEY = "search_history";

    /**
     * The keys, the latest first; an empty list when none were searched.
     */
    public static List<String> getHistoryKeyList() {
        return getHistoryKeyList(KEY);
    }

    /**
     * Puts the key first in the history; a key searched before moves up from its old place.
     */
    public static void refreshHistroy(String key) {
        refreshHistroy(KEY, key);
    }

    public static void clearHistoryList() {
        clearHistoryList(KEY);
    }

    /**
     * The keys kept under the preference, the latest first; an empty list when none were searched.
     */
    static List<String> getHistoryKeyList(String preference) {
        String json = PrefUtil.getDefault().getString(preference, "");
        List<String> keys = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return keys == null ? new ArrayList<String>() : keys;
    }

    static void refreshHistroy(String preference, String key) {
        List<String> keys = getHistoryKeyList(preference);
        keys.remove(key);
        keys.add(0, key);
        PrefUtil.getDefault().saveString(preference, new Gson().toJson(keys));
    }

    static void clearHistoryList(String preference) {
        PrefUtil.getDefault().saveString(preference, "");
    }
}
