/*
 * Shows a bottom-anchored sheet with two option labels and a cancel label. The constructor
 * inflates and wires everything, so the labels can be changed right away with setText. A tap on
 * either option calls the matching method of the listener set by setOnSelectListener and then
 * closes the dialog, while cancel only closes it. Touching outside does not close it.
 */
package cn.ralvefen.otwooshop.other;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;

public class TakePhotoDialog extends Dialog {
    /**
     * Read at tap time, so it may be set any time after construction.
     */
    private OnSelectListener listener;
    private TextView mTakephoto;
    private TextView mTvGallery;
    private final TextView mCancel;

    public TakePhotoDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_takephoto);
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        mTakephoto = ((TextView) findViewById(R.id.tv_take_photo));
        mTvGallery = ((TextView) findViewById(R.id.tv_gallery));
        mCancel = ((TextView) findViewById(R.id.tv_cancel));
        mTakephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, an option tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.clickSelectTakePhoto();
                    dismiss();
                }
            }
        });
        mTvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickSelectGallery();
                    dismiss();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces all three labels; the click handlers and listener calls stay the same, so only the
     * shown text changes.
     */
    public void setText(String takephoto, String gallery, String cancel) {
        mTakephoto.setText(takephoto);
        mTvGallery.setText(gallery);
        mCancel.setText(cancel);
    }

    public void setOnSelectListener(OnSelectListener l) {
        listener = l;
    }

    public interface OnSelectListener {
        void clickSelectTakePhoto();

        void clickSelectGallery();
    }
}
