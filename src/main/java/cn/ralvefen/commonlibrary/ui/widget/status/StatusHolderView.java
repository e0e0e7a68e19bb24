package cn.ralvefen.commonlibrary.ui.widget.status;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**
 * Holds the place of the system status bar at the top of a screen: as high as the status bar when
 * the window draws under it (a translucent status bar or a full-screen layout), else no height.
 */
public class StatusHolderView extends View {

    public StatusHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = drawsUnderStatusBar() ? getStatusBarHeight() : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private boolean drawsUnderStatusBar() {
        if ((getWindowSystemUiVisibility() & SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
            return true;
        }
        return getContext() instanceof Activity
                && (((Activity) getContext()).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
