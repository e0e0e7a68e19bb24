/*
 * Shows a dialog with an image loaded from a URL and a line of text, both filled in by setText
 * after construction.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.otwooshop.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ShopCodeDialog extends Dialog {


    @BindView(R.id.code_img)
    ImageView mCodeImg;
    @BindView(R.id.my_code_tv)
    TextView mMyCodeTv;
    private Context mContext;

    public ShopCodeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_code_shop);
        // Binding must follow setContentView so the required views already exist in the window; if
        // any is missing, the binding throws.
        ButterKnife.bind(this);
    }

    public void setText(String url, String text) {
        // Glide loads the image into mCodeImg asynchronously and caches both the source and
        // transformed images on disk.
        Glide.with(mContext).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mCodeImg);
        mMyCodeTv.setText(text);
    }
}
