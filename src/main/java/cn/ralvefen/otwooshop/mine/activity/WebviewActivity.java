package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.activity.PostRecruitmentActivity;

/**
 * A web page under a title, e.g. one of the user's posts. A post that failed the review (status
 * "2") can be published again: the republish button opens the post form for it.
 */
public class WebviewActivity extends BaseActivity {
    /**
     * The review state of a post that did not pass.
     */
    private static final String STATUS_FAILURE_AUDIT = "2";
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.republish_tv)
    TextView mRepublishTv;
    private String mPublishId;

    /**
     * status and publishId are the post's review state and id; empty for a page that is no post.
     */
    public static Intent newInstance(Context context, String title, String url, String status, String publishId) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("status", status);
        intent.putExtra("publishId", publishId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mTitlebar.leftExit(this);
        mTitlebar.setTitle(intent.getStringExtra("title"));
        mPublishId = intent.getStringExtra("publishId");
        if (STATUS_FAILURE_AUDIT.equals(intent.getStringExtra("status"))) {
            mRepublishTv.setText(mLanguangeData.myPublish.myPublishRepublish);
            mRepublishTv.setVisibility(View.VISIBLE);
        } else {
            mRepublishTv.setVisibility(View.GONE);
        }
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(intent.getStringExtra("url"));
    }

    @OnClick(R.id.republish_tv)
    public void onClick() {
        Intent intent = new Intent(this, PostRecruitmentActivity.class);
        intent.putExtra("publishId", mPublishId);
        startActivity(intent);
        finish();
    }
}
