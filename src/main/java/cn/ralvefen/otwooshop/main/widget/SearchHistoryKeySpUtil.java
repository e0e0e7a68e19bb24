package cn.ralvefen.otwooshop.main.widget;

import cn.ralvefen.commonlibrary.utils.PrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys searched from the home page, kept in the default preferences, the latest first (the
 * keys searched in one shop are kept by SearchHistoryKeyIndoorSpUtil).
 */
public class SearchHistoryKeySpUtil {
    private static final String KEY = "search_history";

    /**
     * The keys, the latest first; an empty list when none were searched.
     */
    public static List<String> getHistoryKeyList() {
        String json = PrefUtil.getDefault().getString(KEY, "");
        List<String> keys = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return keys == null ? new ArrayList<String>() : keys;
    }

    /**
     * Puts the key first in the history; a key searched before moves up from its old place.
     */
    public static void refreshHistroy(String key) {
        List<String> keys = getHistoryKeyList();
        keys.remove(key);
        keys.add(0, key);
        PrefUtil.getDefault().saveString(KEY, new Gson().toJson(keys));
    }

    public static void clearHistoryList() {
        PrefUtil.getDefault().saveString(KEY, "");
    }
}
