/*
 * Two-button confirmation dialog: the subclass supplies the message, which is read once in the
 * constructor. setSure runs only when the confirm button is tapped, while cancel only dismisses.
 */
package cn.ralvefen.otwooshop.publicview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;

/**
 * - 公共提示框
 */

public abstract class PublicDialog extends Dialog {
    private TextView mMessage;
    private TextView mCancel;
    private TextView mSure;

    public PublicDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_public);
        initView();
    }

    private void initView() {
        mMessage = (TextView) findViewById(R.id.message);
        mCancel = (TextView) findViewById(R.id.cancel);
        mSure = (TextView) findViewById(R.id.sure);

        // setMessage is called during construction, before subclass fields are initialised, so it
        // should return a fixed string.
        mMessage.setText(setMessage());
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm action runs before dismiss, while the dialog is still showing.
                setSure();
                dismiss();
            }
        });
    }

    protected abstract String setMessage();

    protected abstract void setSure();
}
