/*
 * newInstance puts a title and a text into the intent's extras, and onCreate reads them back by
 * the same keys into the title bar and the text view.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;

/**
 * Shows a text under a title, such as the terms of service.
 */
public class TipActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.parentView)
    LinearLayout mParentView;

    /**
     * Callers start the screen with this intent, so the extra keys match the ones onCreate reads.
     */
    public static Intent newInstance(Context context, String title, String text) {
        Intent intent = new Intent(context, TipActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        // A missing extra reads as null.
        mTitlebar.setTitle(getIntent().getStringExtra("title"));
        mText.setText(getIntent().getStringExtra("text"));
    }
}
