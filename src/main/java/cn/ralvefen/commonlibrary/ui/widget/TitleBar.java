package cn.ralvefen.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.otwooshop.R;

/**
 * The bar at the top of a screen: a back image on the left, shown once a listener is set on it,
 * the title in the middle and an optional text button on the right, whose word the layout may
 * give (rightText).
 */
public class TitleBar extends FrameLayout {
    public final ImageView leftImage;
    public final TextView rightText;
    private final TextView mTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftImage = new ImageView(context) {
            @Override
            public void setOnClickListener(OnClickListener listener) {
                super.setOnClickListener(listener);
                setVisibility(VISIBLE);
            }
        };
        leftImage.setVisibility(GONE);
        leftImage.setImageResource(R.mipmap.ic_back);
        leftImage.setPadding(padding, padding, padding, padding);
        addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, 0, padding, 0);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        rightText.setText(attributes.getString(R.styleable.TitleBar_rightText));
        attributes.recycle();
    }

    /**
     * The title stays centred while it fits between equal sides; a longer one takes all the room
     * that the back image, when shown, and the right text leave.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int left = leftImage.getVisibility() == VISIBLE ? leftImage.getMeasuredWidth() : 0;
        int right = TextUtils.isEmpty(rightText.getText()) ? 0 : rightText.getMeasuredWidth();
        int side = Math.max(left, right);
        boolean centred = mTitle.getPaint().measureText(mTitle.getText().toString()) <= getMeasuredWidth() - 2 * side;
        int leftMargin = centred ? side : left;
        int rightMargin = centred ? side : right;
        LayoutParams titleParams = (LayoutParams) mTitle.getLayoutParams();
        if (titleParams.leftMargin != leftMargin || titleParams.rightMargin != rightMargin) {
            titleParams.leftMargin = leftMargin;
            titleParams.rightMargin = rightMargin;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The back image closes the activity.
     */
    public void leftExit(final Activity activity) {
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setRightOnClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
