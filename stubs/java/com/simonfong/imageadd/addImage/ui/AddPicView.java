/*
 * Stand-in for simonfong's AddPicView (com.simonfong imageadd, not served by any registry): a row
 * of picked pictures and an add button. Tapping the button or a picture tells the listener; a long
 * press on a picture removes it.
 */
package com.simonfong.imageadd.addImage.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AddPicView extends LinearLayout {
    private final List<String> mData = new ArrayList<>();
    private final int mSize;
    private OnAddClickListener mListener;

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        TextView add = new TextView(context);
        add.setText("+");
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        add.setTextColor(Color.GRAY);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        add.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.addClick(AddPicView.this);
            }
        });
        addView(add, new LayoutParams(mSize, mSize));
    }

    public List<String> getData() {
        return mData;
    }

    public void addData(String path) {
        mData.add(path);
        final ImageView picture = new ImageView(getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(mSize, mSize);
        params.rightMargin = mSize / 8;
        addView(picture, getChildCount() - 1, params);
        Glide.with(getContext()).load(path).into(picture);
        picture.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.picClick(AddPicView.this, indexOfChild(picture));
            }
        });
        picture.setOnLongClickListener(v -> {
            mData.remove(indexOfChild(picture));
            removeView(picture);
            if (mListener != null) {
                mListener.delectClick(AddPicView.this);
            }
            return true;
        });
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        mListener = listener;
    }

    public interface OnAddClickListener {
        void addClick(View view);

        void picClick(View view, int position);

        void delectClick(View view);
    }
}
