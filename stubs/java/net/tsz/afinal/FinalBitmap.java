/*
 * Stand-in for afinal's FinalBitmap (net.tsz.afinal, not served by any registry): displays the
 * image of a URL in a view (an ImageView's image, else the view's background), decoded no larger
 * than the configured size. Glide does the loading and caching.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class FinalBitmap {
    private final Context mContext;
    private int mMaxWidth;
    private int mMaxHeight;

    private FinalBitmap(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Each call makes a new instance, so sizes configured on one are not seen by another; afinal's
     * create returns one shared FinalBitmap.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public FinalBitmap configBitmapMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    public FinalBitmap configBitmapMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    public void display(View view, String uri) {
        RequestBuilder<Drawable> request = Glide.with(mContext).load(uri);
        if (mMaxWidth > 0 && mMaxHeight > 0) {
            request = request.apply(new RequestOptions().override(mMaxWidth, mMaxHeight).downsample(DownsampleStrategy.CENTER_INSIDE));
        }
        if (view instanceof ImageView) {
            request.into((ImageView) view);
            return;
        }
        request.into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setBackground(errorDrawable);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }
}
