package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's resources for code that has no context at hand (adapters, helpers). init must run
 * before getResources, in the Application.
 */
public class ResUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Resources getResources() {
        return sContext.getResources();
    }
}
