/*
 * Shows a dialog with a user's avatar, nickname, a QR code and a code label. The constructor
 * inflates the layout and binds its views, so setText can be called any time after construction to
 * fill all four.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.ralvefen.otwooshop.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description : 生成二维码的Dialog
 */
public class CodeDialog extends Dialog {
    /**
     * Kept for Glide loading and dp-to-pixel conversion in setText.
     */
    private Context mContext;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.code_img)
    ImageView mCodeImg;
    @BindView(R.id.my_code_tv)
    TextView mMyCodeTv;


    public CodeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_code);
        // Binding must follow setContentView, because the views are looked up inside the content
        // just set.
        ButterKnife.bind(this);
    }


    /**
     * qrCoded is the text encoded into the QR image, while myQrCode is only shown as plain text
     * under it.
     */
    public void setText(String imgUrl, String nickName, String qrCoded, String myQrCode) {
        Glide.with(mContext).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mHeadImg);
        mNameTv.setText(nickName);
        // The bitmap is square, 150dp converted to pixels for this device, drawn in dark grey;
        // null is passed as the final argument.
        Bitmap myBitmap = QRCodeEncoder.syncEncodeQRCode(qrCoded, BGAQRCodeUtil.dp2px(mContext, 150), Color.parseColor("#333333"), null);
        mCodeImg.setImageBitmap(myBitmap);
        mMyCodeTv.setText(myQrCode);

    }

}
