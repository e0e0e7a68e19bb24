/*
 * Supplies the banner widget's image loader, which loads each slide's source through Glide into
 * the given ImageView with a default placeholder and a center-crop fit.
 */
package cn.ralvefen.otwooshop.other;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.otwooshop.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class BannerGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path may be anything Glide's load accepts.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop()))
                .into(imageView);
    }
}
