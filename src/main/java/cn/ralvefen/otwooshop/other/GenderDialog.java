/*
 * Shows a bottom-anchored sheet for picking a gender. The constructor inflates and wires
 * everything. Tapping an option passes that label's displayed text to the listener set through
 * setOnSelectListener and then closes the dialog, while cancel only closes it. Touching outside
 * does not close it.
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

public class GenderDialog extends Dialog {
    /**
     * Read at tap time, so the listener may be set any time after construction.
     */
    private OnSelectListener listener;
    public GenderDialog(@NonNull Context context) {
        this(context,0);
    }

    public GenderDialog(@NonNull final Context context, int themeResId) {
        super(context, R.style.ShareDialog);
        setContentView(R.layout.dialog_gender);
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        final TextView man_tv = ((TextView) findViewById(R.id.tv_man));
        final TextView woman_tv = ((TextView) findViewById(R.id.tv_woman));
        TextView cancel = ((TextView) findViewById(R.id.tv_cancel));
        man_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, an option tap does nothing and the dialog stays open.
                if (listener!=null){
                    // The text comes from the layout, so changing the label there changes what the
                    // listener receives.
                    String man = man_tv.getText().toString();
                    listener.ChickSelectMan(man);
                    dismiss();
                }
            }
        });
        woman_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    String woman = woman_tv.getText().toString();
                    listener.ChickSelectWoMan(woman);
                    dismiss();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void setOnSelectListener(OnSelectListener l){
        listener=l;
    }
    /**
     * Each method receives the displayed text of its option, and the dialog is dismissed right
     * after the call.
     */
    public interface OnSelectListener{
        void ChickSelectMan(String man);
        void ChickSelectWoMan(String woman);
    }
}
