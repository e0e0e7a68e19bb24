/*
 * Shows another user's profile and offers to add them as a contact. The friend id comes from the
 * launching Intent, and localized labels are applied. The profile is then fetched from the server
 * to fill the avatar, nickname, distance and signature, and is kept in mData. The button moves on
 * to ConfirmationActivity with the id, group id and phone from that profile, so it has an effect
 * only after the fetch succeeds.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class PersonDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.btn_add_to_contact)
    Button mBtnAddToContact;
    @BindView(R.id.tv_title_sign)
    TextView mTvTitleSign;
    private String imgPath = "https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=2859554657,3559805812&fm=85&s=96089447CC1257DC0F339D3B0300801A";
    private int mFriendId;
    private FriendInfoBean.DataBean mData;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resolveIntent runs first since initView sends mFriendId in the request.
        resolveIntent();
        initTItleView();
        initView();
    }

    private void initTItleView() {
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(mLanguangeData.peopleNearby.detailedInformation);
        mTvTitleSign.setText(mLanguangeData.peopleNearby.personalizedSignature);
        mBtnAddToContact.setText(mLanguangeData.peopleNearby.addAddressBook);
    }

    /**
     * The "friendId" key must match resolveIntent; a missing extra is read back as -1.
     */
    public static Intent getNewIntent(Context context, int friendId) {
        Intent intent = new Intent(context, PersonDetailsActivity.class);
        intent.putExtra("friendId", friendId);
        return intent;
    }

    private void resolveIntent() {
        mFriendId = getIntent().getIntExtra("friendId", -1);
    }

    private void initView() {
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        MainHttp.get().queryFriendInfo(String.valueOf(mFriendId), new Bean01Callback<FriendInfoBean>() {
            @Override
            public void onSuccess(FriendInfoBean friendInfoBean) {
                // Stores the profile for the button handler, which needs its groupId and phone.
                mData = friendInfoBean.data;
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CenterCrop()))
                        .load(mData.headImgUrl)
                        .into(mIvImg);
                mTvNickname.setText(mData.nickname);
                // For example, distance 3 with kmUnit "km" gives "[3km]".
                mTvDistance.setText("[" + mData.distance + mLanguangeData.other.kmUnit + "]");
                mTvSign.setText(mData.userSign);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure mData is never set, so the add button stays inert for the rest of
                // this screen's life.
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    @OnClick({R.id.btn_add_to_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_to_contact:
                // mData is null until the profile arrives, so taps made before a successful fetch
                // are ignored.
                if (mData != null) {
                    startActivity(ConfirmationActivity.getNewIntent(getActivity(), mFriendId, mData.groupId, mData.phone));
                }
                break;
        }
    }
}
