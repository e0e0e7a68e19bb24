/*
 * Chat screen that reads the chat target id and title from the query parameters of the launching
 * intent's data URI and shows the title in the title bar, while touch events go straight to the
 * window.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;

/**
 * 聊天
 */

public class ConversationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    private String mTargetId;
    private String mTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        getData();
    }

    private void getData() {
        // Requires the intent to carry a data URI; a query parameter that is absent comes back as
        // null.
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        mTitle = getIntent().getData().getQueryParameter("title");
        mTitlebar.setTitle(mTitle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
