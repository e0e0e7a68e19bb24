package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;

/**
 * One article of the help centre: the web view shows its content as HTML under the title.
 */
public class DetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webView)
    WebView mWebView;

    public static Intent newInTent(Context context, String title, String content) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        mTitlebar.setTitle(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        mWebView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }
}
