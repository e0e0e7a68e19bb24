/*
 * Shows a styled dialog with a title, one text field and cancel and confirm buttons, whose texts
 * setText fills in. Cancel closes it; confirm passes non-empty input to the registered CallBack
 * and then closes it.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.otwooshop.R;

public class AddGroupingDialog extends Dialog {
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.edit_et)
    EditText mEditEt;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private CallBack mCallBack;

    public AddGroupingDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        //设置布局
        setContentView(R.layout.dialog_add_grouping);
        // Binding after setContentView lets ButterKnife find the views and attach the click
        // handler below.
        ButterKnife.bind(this);

    }

    public void setText(String title, String hint, String cancel, String save) {
        mTitleTv.setText(title);
        mEditEt.setHint(hint);
        mCancel.setText(cancel);
        mSure.setText(save);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                String etStr = mEditEt.getText().toString();
                // With empty input the dialog stays open and nothing is reported; setCallBack must
                // have been called before the user confirms text, since mCallBack is used without
                // a check.
                if (!TextUtils.isEmpty(etStr)) {
                    mCallBack.save(etStr);
                    dismiss();
                };
                break;
        }
    }

    public void setCallBack(CallBack dialogCallBack) {
        mCallBack = dialogCallBack;
    }

    public interface CallBack {
        public void save(String groupingName);
    }
}
