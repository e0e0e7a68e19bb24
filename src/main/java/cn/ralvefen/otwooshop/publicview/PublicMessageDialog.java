/*
 * One-button notice dialog: the message comes from setMessage at construction, and the single
 * button runs setSure and then dismisses.
 */
package cn.ralvefen.otwooshop.publicview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;

public abstract class PublicMessageDialog extends Dialog {
    private TextView mMessage;
    private TextView mSure;

    public PublicMessageDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog__message_public);
        // Taps outside the dialog do not close it; it closes through the button or the back key,
        // which this flag does not affect.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mMessage = (TextView) findViewById(R.id.message);
        mSure = (TextView) findViewById(R.id.sure);

        mMessage.setText(setMessage());
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSure();
                dismiss();
            }
        });
    }

    protected abstract String setMessage();

    protected abstract void setSure();
}
