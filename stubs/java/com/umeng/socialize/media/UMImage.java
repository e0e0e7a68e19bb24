/*
 * Stand-in for Umeng's UMImage (com.umeng.umsdk share, not served by any registry): a picture
 * given by its address, here a web page's thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}
