/*
 * Binds each product review into a row: a round avatar, the nickname, a formatted date, the text,
 * the product type, a star rating and a five-column grid of the review's pictures. Tapping the
 * avatar asks the server for the reviewer's friend status and then opens one of two detail
 * screens. Tapping a picture opens a full-screen viewer at that picture. A new picture adapter is
 * built on every bind, while the grid's spacing decoration is added only once per recycled list.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.chat.activity.FriendDetailActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.AllCommentsBean;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.simonfong.imageadd.addImage.ui.RatingBar;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AllCommentsAdapter extends BaseRecyclerAdapter<AllCommentsBean.DataBean.ListBean> {

    /**
     * Formats millisecond timestamps as year-month-day with 24-hour time. One instance is shared
     * by every row this adapter binds.
     */
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final LanguageResultBean mLanguageResultBean;
    private final Context mContext;

    public AllCommentsAdapter(Context context) {
        // Localized labels are read once here, so every row uses the language data loaded when the
        // adapter was built.
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_comments;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView mIvCommentIcon = holder.getImage(R.id.iv_comment_icon);
        TextView mTvCommentName = holder.getText(R.id.tv_comment_name);
        TextView mTvCommentDate = holder.getText(R.id.tv_comment_date);
        TextView mTvCommentContent = holder.getText(R.id.tv_comment_content);
        TextView mTvCommentType = holder.getText(R.id.tv_comment_type);
        final RecyclerView mRecycleView = (RecyclerView) holder.getView(R.id.recycler_view);
        RatingBar rbStarNum = (RatingBar) holder.getView(R.id.pingjia_star);

        final AllCommentsBean.DataBean.ListBean item = getItem(position);
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_default).transform(new CircleCrop())).into(mIvCommentIcon);
        mTvCommentName.setText(item.nickname);
        // evaluatDate is turned into a Long and formatted as epoch milliseconds.
        mTvCommentDate.setText(mSimpleDateFormat.format(Long.valueOf(item.evaluatDate)));
        mTvCommentContent.setText(item.evContent);
        // Shown as the localized product-type label, a colon, and then goodsType.
        mTvCommentType.setText(mLanguageResultBean.evaluate.productTypes+":"+item.goodsType);
        rbStarNum.setStar(item.evLevel);
        if (!TextUtils.isEmpty(item.evaluatImgUrl)) {
            // Picture URLs are comma-separated, so "a.jpg,b.jpg" gives two grid cells.
            String[] imgurl = item.evaluatImgUrl.split(",");
            initRecycler(mRecycleView, Arrays.asList(imgurl));
        } else {
            // a recycled holder must not keep the previous comment's pictures
            mRecycleView.setAdapter(null);
        }

        mIvCommentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is sent as a string. Which screen opens is decided only when the reply
                // arrives.
                MainHttp.get().queryFriendInfo(item.userId + "", new Bean01Callback<FriendInfoBean>() {
                    @Override
                    public void onSuccess(FriendInfoBean friendInfoBean) {
                        // friendType 1 opens the friend detail screen. Any other value opens the
                        // person detail screen.
                        if (friendInfoBean.data.friendType == 1) {
                            mContext.startActivity(FriendDetailActivity.getNewIntent(mContext, item.userId));
                        } else {
                            mContext.startActivity(PersonDetailsActivity.getNewIntent(mContext, item.userId));
                        }

                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        // On failure the server's message is shown as a short toast and no screen
                        // opens.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void initRecycler(RecyclerView mRecycleView, List data) {
        // Five pictures fit in each grid row.
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 5));
        int itemDecorationCount = mRecycleView.getItemDecorationCount();
        Log.e("AllCommentsAdapter", "itemDecorationCount:" + itemDecorationCount);
        // The list may come from a recycled holder. Adding the 30-pixel right and bottom spacing
        // only when no decoration exists keeps it from stacking on every bind.
        if (itemDecorationCount == 0) {
            mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = 30;
                    outRect.bottom = 30;
                }

            });
        }
        // A fresh picture adapter is made on each bind, so its click handler reads only this
        // review's pictures.
        CommentPicAdapter mCommentPicAdapter = new CommentPicAdapter(mContext);
        mCommentPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                // The viewer gets the adapter's whole picture list and the tapped index, so it can
                // page through every picture.
                ArrayList<String> data = (ArrayList<String>) mCommentPicAdapter.getData();
                viewPluImg(position, data);
            }
        });
        mRecycleView.setAdapter(mCommentPicAdapter);
        mCommentPicAdapter.setNewData(data);
    }

    /**
     * Opens the viewer at the tapped index with deleting turned off. mContext must be an Activity
     * for the cast, and the result is requested with code 10.
     */
    private void viewPluImg(int position, ArrayList<String> data) {
        //大图模式
        Intent intent = PlusImageActivity.getNewIntent(mContext, data, position, true);
        intent.putExtra("show_delect", false);
        ((Activity) mContext).startActivityForResult(intent, 10);
    }

}
