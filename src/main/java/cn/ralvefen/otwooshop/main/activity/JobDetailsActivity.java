/*
 * Displays one job posting from values passed in its launch intent. getNewIntent packs eight
 * strings as extras, and onCreate reads them back before filling the views. The avatar is loaded
 * with Glide, cropped to a circle and shown with a placeholder, and the content text is rendered
 * as HTML. resoulveIntent must run before initView, since initView reads the fields it sets.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class JobDetailsActivity extends BaseActivity {

  @BindView(R.id.titlebar)
  TitleBar mTitlebar;
  @BindView(R.id.iv_icon)
  ImageView mIvIcon;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  private String mHeadImgUrl;
  private String mPublishImgUrl;
  private String mPublishDate;
  private String mTitle;
  private String mUserId;
  private String mContent;
  private String mPublishId;
  private String mStatus;

  /**
   * The extra keys here must match those read in resoulveIntent. A null argument is stored as a
   * null extra and comes back as null.
   */
  public static Intent getNewIntent(Context context, String headImgUrl,
      String publishImgUrl, String publishDate, String title, String userId, String content, String publishId, String status) {
    Intent intent = new Intent(context, JobDetailsActivity.class);
    intent.putExtra("headImgUrl", headImgUrl);
    intent.putExtra("publishImgUrl", publishImgUrl);
    intent.putExtra("publishDate", publishDate);
    intent.putExtra("title", title);
    intent.putExtra("userId", userId);
    intent.putExtra("content", content);
    intent.putExtra("publishId", publishId);
    intent.putExtra("status", status);
    return intent;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_job_details;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resoulveIntent();
    initView();
  }

  private void initView() {
    // DiskCacheStrategy.ALL keeps the downloaded image and its transformed result on disk, and
    // CircleCrop crops the avatar to a circle.
    Glide.with(this)
        .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.image_default)
            .transform(new CircleCrop()))
        .load(mHeadImgUrl).into(mIvIcon);

    mTvTitle.setText(mTitle);
    mTvTime.setText(mPublishDate);
    // Parsed as HTML, so markup in the posting is shown as formatting rather than as literal tags.
    mTvContent.setText(Html.fromHtml(mContent));
  }

  /**
   * Reads back each extra under the key getNewIntent writes, and an extra that is absent yields
   * null.
   */
  private void resoulveIntent() {
    Intent intent = getIntent();
    mHeadImgUrl = intent.getStringExtra("headImgUrl");
    mPublishImgUrl = intent.getStringExtra("publishImgUrl");
    mPublishDate = intent.getStringExtra("publishDate");
    mTitle = intent.getStringExtra("title");
    mUserId = intent.getStringExtra("userId");
    mContent = intent.getStringExtra("content");
    mPublishId = intent.getStringExtra("publishId");
    mStatus = intent.getStringExtra("status");
  }


}
