/*
 * Base for single-field edit dialogs: the subclass supplies the title, hint and button texts. When
 * the button is tapped, the subclass receives the typed text in sure, after which the dialog
 * dismisses and empties its field.
 */
package cn.ralvefen.otwooshop.publicview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;

/**
 * - 修改Dialog
 */

public abstract class ModifyDialog extends Dialog {
    private TextView mButton;
    private TextView mTitle;
    private EditText mContent;


    public ModifyDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_modify);
        initView();
        // initData calls the abstract text methods from this constructor, before any subclass
        // field initialisers run, so overrides should return constants and not rely on subclass
        // state.
        initData();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (EditText) findViewById(R.id.content);
        mButton = (TextView) findViewById(R.id.button);
    }

    private void initData() {
        mButton.setText(setButtonText());
        mTitle.setText(setTitleText());
        mContent.setHint(setHintText());

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sure reads the text before dismiss runs, because dismiss clears the field.
                sure(mContent.getText().toString());
                dismiss();
            }
        });

    }

    protected abstract String setButtonText();

    protected abstract String setHintText();

    protected abstract String setTitleText();

    /**
     * 点击按钮时回调
     *
     * @param content 输入的文字内容
     */
    protected abstract void sure(String content);

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is cleared on every dismiss, including cancels by back key or outside tap, so
        // a reused dialog reopens empty.
        mContent.getText().clear();
    }
}
