/*
 * Stand-in for MagicIndicator (hackware1993's MagicIndicator, not served by any registry): a line
 * at the bottom under the selected title, sliding between titles as the pager moves. It spans the
 * whole title (MODE_MATCH_EDGE) or only its text (MODE_WRAP_CONTENT).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private int[] mColors = {Color.BLACK};
    private List<View> mTitles = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** One colour per page, taken in turn; with one colour every page uses it. */
    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onTitlesProvided(List<View> titles) {
        mTitles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition < 0 || mPosition >= mTitles.size()) {
            return;
        }
        int next = Math.min(mPosition + 1, mTitles.size() - 1);
        float left = left(mTitles.get(mPosition)) + (left(mTitles.get(next)) - left(mTitles.get(mPosition))) * mPositionOffset;
        float right = right(mTitles.get(mPosition)) + (right(mTitles.get(next)) - right(mTitles.get(mPosition))) * mPositionOffset;
        // The line takes the current page's colour at once; the library's LinePagerIndicator
        // blends this page's and the next page's colours by positionOffset.
        mPaint.setColor(mColors.length == 0 ? Color.BLACK : mColors[mPosition % mColors.length]);
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    private float textInset(View title) {
        if (mMode != MODE_WRAP_CONTENT || !(title instanceof TextView)) {
            return 0;
        }
        TextView text = (TextView) title;
        float textWidth = text.getPaint().measureText(text.getText().toString());
        return Math.max(0, (title.getWidth() - textWidth) / 2);
    }

    private float left(View title) {
        return title.getLeft() + textInset(title);
    }

    private float right(View title) {
        return title.getRight() - textInset(title);
    }
}
