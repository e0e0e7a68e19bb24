/*
 * Stand-in for simonfong's RatingBar (com.simonfong imageadd, not served by any registry): a row
 * of five stars, filled up to the rating. A clickable bar (android:clickable="true") takes the
 * rating from a touch; otherwise it only shows it.
 */
package com.simonfong.imageadd.addImage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mDefaultSize;
    private final int mSpacing;
    private float mStars;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mSpacing = mDefaultSize / 4;
        mEmptyPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        mFullPaint.setColor(Color.rgb(0xff, 0xb4, 0x00));
    }

    /**
     * Shows the given number of stars (0 to 5; a fraction fills part of a star).
     */
    public void setStar(float stars) {
        mStars = Math.max(0, Math.min(STAR_COUNT, stars));
        invalidate();
    }

    /**
     * The rating as a part of the whole, from 0 (no star) to 1 (five stars).
     */
    public float getProgress() {
        return mStars / STAR_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mDefaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        int width = resolveSize(star * STAR_COUNT + mSpacing * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(mStar, mEmptyPaint);
            float fill = Math.max(0, Math.min(1, mStars - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                canvas.drawPath(mStar, mFullPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float size = getHeight() - getPaddingTop() - getPaddingBottom();
            float x = event.getX() - getPaddingLeft();
            setStar((float) Math.ceil(x / (size + mSpacing)));
        }
        return true;
    }

    /**
     * A five-pointed star filling a square of the given side, its top point up.
     */
    private void buildStar(float size) {
        mStar.reset();
        float centre = size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = centre + (float) (radius * Math.cos(angle));
            float y = centre + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
