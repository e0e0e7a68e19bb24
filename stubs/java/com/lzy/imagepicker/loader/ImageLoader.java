/*
 * Stand-in for lzy ImagePicker's ImageLoader (com.lzy.widget:imagepicker, not served by any
 * registry): how the picker shows an image; the app hands in its own.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
