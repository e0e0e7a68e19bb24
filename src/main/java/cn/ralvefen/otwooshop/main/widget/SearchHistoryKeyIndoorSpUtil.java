package cn.ralvefen.otwooshop.main.widget;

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
        return SearchHistoryKeySpUtil.getHistoryKeyList(KEY_PREFIX + bid);
    }

    /**
     * Puts the key first in the shop's history; a key searched before moves up from its old place.
     */
    public static void refreshHistroy(String key, int bid) {
        SearchHistoryKeySpUtil.refreshHistroy(KEY_PREFIX + bid, key);
    }

    public static void clearHistoryList(int bid) {
        SearchHistoryKeySpUtil.clearHistoryList(KEY_PREFIX + bid);
    }
}
