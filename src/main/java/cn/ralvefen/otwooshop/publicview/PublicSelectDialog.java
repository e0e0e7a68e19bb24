/*
 * Bottom-aligned wheel picker over a list of strings passed to the constructor. The wheel's
 * selection listener keeps selectData and mPosition current. The confirm button passes that pair
 * to the subclass's confirm before dismissing, while cancel only dismisses.
 */
package cn.ralvefen.otwooshop.publicview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;

/**
 * - 公共的滚轮选择器Dialog
 */

public abstract class PublicSelectDialog extends Dialog {
    private TextView mCancelTv;
    private TextView mConfirmTv;
    private WheelPicker mWheelpicker;
    private String selectData;
    /**
     * Index into the constructor's list that matches selectData.
     */
    private int mPosition;

    protected PublicSelectDialog(@NonNull Context context, ArrayList<String> data) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_shop_type);
        initId();
        initLayout();
        initWheelPicker(data);
        initClick();
    }

    private void initId() {
        mCancelTv = (TextView) findViewById(R.id.Cancel_tv);
        mConfirmTv = (TextView) findViewById(R.id.Confirm_tv);
        mWheelpicker = (WheelPicker) findViewById(R.id.wheelpicker);
    }

    private void initLayout() {
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        // Taps outside do not close the picker, so it ends only through the two buttons or the
        // back key.
        setCanceledOnTouchOutside(false);
    }

    private void initWheelPicker(ArrayList<String> data) {
        mWheelpicker.setData(data);
        // The listener fires only when the wheel moves, so the first item is preset here;
        // confirming without scrolling reports it with position 0. The list must hold at least one
        // item, or get(0) throws IndexOutOfBoundsException.
        selectData = data.get(0);
        mPosition = 0;
        mWheelpicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The wheel hands back the items it was given, so this cast holds for the String
                // list set above.
                selectData = (String) data;
                mPosition = position;
            }
        });


    }

    private void initClick() {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm(selectData, mPosition);
                dismiss();
            }
        });
    }

    /**
     * 点击确定时回调
     */
    protected abstract void confirm(String selectedData, int position);
}
