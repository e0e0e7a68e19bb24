/*
 * A quantity chooser built in code from three text cells in a framed row: "-", the number and "+".
 * Taps on the two signs change mNum through setNum, which also redraws the middle cell, and only
 * then pass the new value to the listener. setNum itself takes any number as given and tells no
 * listener, so a value set by a caller is not echoed back.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity chooser: "-", the number and "+". The number stays between 1 and the most that can
 * be had (setMaxNum); each step tells the listener the new number.
 */
public class SelectNumView extends LinearLayout {
    private final TextView mLessTv;
    private final TextView mNumTv;
    private final TextView mAddTv;
    private int mNum = 1;
    /**
     * With no setMaxNum call "+" has no practical limit, and the mNum < mMaxNum check still keeps
     * mNum + 1 from overflowing.
     */
    private int mMaxNum = Integer.MAX_VALUE;
    private OnSelectNumViewListener mListener;

    public SelectNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One cell is 28dp in pixels, e.g. 56 px at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        GradientDrawable frame = new GradientDrawable();
        // The border is about 1dp and never thinner than 1 px: 56 / 28 = 2 px at density 2.0,
        // while 21 / 28 = 0 at density 0.75 is raised to 1.
        frame.setStroke(Math.max(1, size / 28), Color.rgb(0xcc, 0xcc, 0xcc));
        setBackground(frame);
        mLessTv = makeText(context, "-");
        mNumTv = makeText(context, String.valueOf(mNum));
        mAddTv = makeText(context, "+");
        addView(mLessTv, new LayoutParams(size, size));
        // The number cell is one and a half cells wide, e.g. 56 * 3 / 2 = 84 px.
        addView(mNumTv, new LayoutParams(size * 3 / 2, size));
        addView(mAddTv, new LayoutParams(size, size));
        mLessTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a tap on "-" changes nothing and the listener is not called.
                if (mNum > 1) {
                    setNum(mNum - 1);
                    if (mListener != null) {
                        // mNum already holds the lowered value here, so going from 3 the listener
                        // gets 2.
                        mListener.less(mNum);
                    }
                }
            }
        });
        mAddTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If setMaxNum is lowered below the number shown, "+" does nothing while "-" still
                // counts down.
                if (mNum < mMaxNum) {
                    setNum(mNum + 1);
                    if (mListener != null) {
                        mListener.add(mNum);
                    }
                }
            }
        });
    }

    private static TextView makeText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return textView;
    }

    public void setNum(int num) {
        mNum = num;
        mNumTv.setText(String.valueOf(num));
    }

    public int getNum() {
        return mNum;
    }

    /**
     * The most that "+" goes up to; the number already shown is left as it is.
     */
    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public void setOnSelectNumViewListener(OnSelectNumViewListener listener) {
        mListener = listener;
    }

    /**
     * Told the new number after each "+" (add) or "-" (less).
     */
    public interface OnSelectNumViewListener {
        void add(int num);

        void less(int num);
    }
}
