/*
 * Stand-in for lzy ImagePicker's CropImageView (com.lzy.widget:imagepicker, not served by any
 * registry): only its crop shapes, which the picker's settings name.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
