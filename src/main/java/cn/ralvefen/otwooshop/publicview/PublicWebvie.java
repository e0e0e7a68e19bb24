package cn.ralvefen.otwooshop.publicview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;

/**
 * A web page under a title bar: the page at the url, or the given HTML when there is no url.
 */
public class PublicWebvie extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static Intent newInstance(Context context, String title, String content, String url) {
        Intent intent = new Intent(context, PublicWebvie.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_public_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(getIntent().getStringExtra("title"));
        // Links open in this view, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(url);
        }
    }
}
