/*
 * Shows one notice. newInstance packs the page title, the HTML text, the notice title and the send
 * time into the intent under string keys, and onCreate reads them back under the same keys, so the
 * two must stay in step.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;

import java.text.SimpleDateFormat;

/**
 * One notice: its title and sending time above its text, which the web view shows as HTML.
 */
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.parentView)
    LinearLayout mParentView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;

    /**
     * sendTime is in milliseconds since the epoch.
     */
    public static Intent newInstance(Context context, String pageTitle, String message, String title, long sendTime) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("pageTitle", pageTitle);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("sendTime", sendTime);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        Intent intent = getIntent();
        mTitlebar.setTitle(intent.getStringExtra("pageTitle"));
        mTitleTv.setText(intent.getStringExtra("title"));
        // A missing sendTime reads as 0, the start of the epoch; the pattern is formatted in the
        // device's default locale and time zone.
        mTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(intent.getLongExtra("sendTime", 0)));
        String message = intent.getStringExtra("message");
        // With no base URL the HTML is loaded as given, and a null message becomes an empty page.
        mWebView.loadDataWithBaseURL(null, message == null ? "" : message, "text/html", "utf-8", null);
    }
}
