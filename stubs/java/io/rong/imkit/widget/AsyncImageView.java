/*
 * Stand-in for RongCloud IMKit's AsyncImageView (cn.rongcloud.sdk, not served by any registry): an
 * image view that loads an avatar from its URI (through Glide).
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

public class AsyncImageView extends AppCompatImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri portraitUri) {
        Glide.with(getContext()).load(portraitUri).into(this);
    }
}
