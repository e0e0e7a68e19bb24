/*
 * Stand-in for lzy ImagePicker's ImageItem (com.lzy.widget:imagepicker, not served by any
 * registry): one picked image.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
