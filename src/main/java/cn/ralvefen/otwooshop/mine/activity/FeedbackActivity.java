/*
 * Collects a feedback or business-cooperation message, a phone number and up to three images, then
 * submits them. Taps in the three-column image grid open either a camera/gallery chooser or a
 * preview screen. Both screens report back through onActivityResult, which adds to or replaces the
 * adapter's list. When the done button is pressed, the type field and the adapter's list are read.
 * Images are compressed and uploaded first, and the path the upload returns is passed to the
 * feedback request.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.ImageAdapter;
import cn.ralvefen.otwooshop.mine.bean.SaveImgBean;
import cn.ralvefen.otwooshop.other.TakePhotoDialog;
import cn.ralvefen.otwooshop.utils.ImageCompress;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.feedback_tv)
    TextView mFeedbackTv;
    @BindView(R.id.business_cooperation_tv)
    TextView mBusinessCooperationTv;
    @BindView(R.id.neirong_tv)
    TextView mNeirongTv;
    @BindView(R.id.edit_et)
    EditText mEditEt;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.astrict_tv)
    TextView mAstrictTv;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    private ImageAdapter mAdapter;
    /**
     * Category sent with the submission: 0 while the feedback tab is selected and 1 for business
     * cooperation. It starts at 0 to match the tab preselected in initTitleBar.
     */
    private int type = 0;
    /**
     * Request code shared by the camera and gallery launches, so onActivityResult handles both
     * results in one branch.
     */
    private static final int IMAGE_PICKER = 1000;
    private static final int REQUEST_CODE_PREVIEW = 1001;
    /**
     * Holds the last list delivered by the picker or the preview screen; it is only read inside
     * onActivityResult.
     */
    private ArrayList<ImageItem> mImages;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
        initTitleBar();

    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
        // Every visible label and hint comes from the loaded language data rather than from string
        // resources, so the screen follows the in-app language choice.
        LanguageResultBean.SettingsHomeBean settingsHome = mLanguangeData.SettingsHome;
        mTitlebar.setTitle(settingsHome.SettingsFeedback);
        mFeedbackTv.setText(settingsHome.SettingsFeedback);
        mBusinessCooperationTv.setText(settingsHome.SettingsBusinessCooperation);
        mNeirongTv.setText(settingsHome.SettingsContent);
        mEditEt.setHint(settingsHome.SettingsPleaseInput);
        mSaveTv.setText(settingsHome.SettingsDone);
        mAstrictTv.setText(mLanguangeData.feedback.astrictNumber);
        mPhoneEt.setHint(mLanguangeData.feedback.phoneTip);

        // Marks the feedback tab as the default selection, consistent with type starting at 0.
        mFeedbackTv.setSelected(true);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ImageAdapter(this);
        // Caps the grid at three images; the picker's selection limit set on each tap is taken
        // from the adapter's remaining count.
        mAdapter.setMaxPhoto(3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, final BaseRecyclerAdapter.CommonHolder holder, final int position) {
                // A tap on the last cell opens the chooser, and a tap on any other cell previews
                // that image. The picker is a shared singleton, so multi-select mode and the limit
                // are set again on every tap before it is launched.
                if (position == mAdapter.getItemCount() - 1) {
                    ImagePicker mImagePicker = ImagePicker.getInstance();
                    mImagePicker.setMultiMode(true);
                    mImagePicker.setSelectLimit(mAdapter.getRemainPhoto());
                    showImageSelectDialog();
                } else {
                    imagePreview(position);
                }
            }
        });
    }


    private void showImageSelectDialog() {
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setOnSelectListener(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void clickSelectTakePhoto() {
                takinagPhoto();
            }

            @Override
            public void clickSelectGallery() {
                selectingPhoto();
            }
        });
        takePhotoDialog.show();
    }

    /**
     * 预览
     */
    public void imagePreview(int position) {
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        // The whole current list is passed along with the tapped position. The preview screen
        // returns the list that remains, which is handled under result code 1005 in
        // onActivityResult.
        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getData());
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }


    /**
     * 照相
     */
    private void takinagPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Opens the same grid screen as gallery selection but with the TAKE extra set. Both use
        // IMAGE_PICKER, so their results arrive through the same branch.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, IMAGE_PICKER);
    }

    /**
     * 选择图片
     */
    private void selectingPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 from the picker appends the new picks to the existing images. A missing
        // or empty list returns early and leaves the grid unchanged.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mImages == null || mImages.size() == 0) {
                    return;
                }
                mAdapter.appendData(mImages);
            }

        } else if (data != null && resultCode == 1005) {
            // Result code 1005 from the preview screen carries the list left after deletions, so
            // it replaces the adapter data instead of appending to it.
            mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (mImages != null) {
                Log.i("FeedbackActivity", "onActivityResult: " + mImages.size());
                //加载到RecyclerView
                mAdapter.setNewData(mImages);
            }
        }
    }

    /**
     * The two category tabs only swap their selected state and set type; the done button validates
     * the input and submits.
     */
    @OnClick({R.id.business_cooperation_tv, R.id.feedback_tv, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_cooperation_tv:
                type = 1;
                mFeedbackTv.setSelected(false);
                mBusinessCooperationTv.setSelected(true);

                break;
            case R.id.feedback_tv:
                type = 0;
                mFeedbackTv.setSelected(true);
                mBusinessCooperationTv.setSelected(false);

                break;
            case R.id.save_tv:
                LanguageResultBean.SettingsHomeBean settingsHome = mLanguangeData.SettingsHome;
                final String content = mEditEt.getText().toString();
                final String phone = mPhoneEt.getText().toString();
                // Content is checked before phone, so when both are empty only the content prompt
                // is shown. Whitespace-only text passes, because TextUtils.isEmpty only checks for
                // null or zero length.
                if (TextUtils.isEmpty(content)) {
                    showOneToast(settingsHome.SettingsPleaseInput);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showOneToast(mLanguangeData.feedback.phoneTip);
                    return;
                }
                // The waiting dialog is dismissed in every success and failure callback below. On
                // failure the screen stays open and keeps the typed input.
                showWaitingDialog("", true);
                List<ImageItem> data = mAdapter.getData();
                if (data.size() != 0) {
                    // Every image in the adapter is compressed before upload; the count argument
                    // is the full list size.
                    List<File> files = ImageCompress.get().compressImg(data, data.size());
                    // The two requests run in sequence. The upload's returned imgPath becomes the
                    // image field of the feedback request, so no feedback is sent if the upload
                    // fails.
                    MineHttp.get().saveImages(files, new Bean01Callback<SaveImgBean>() {
                        @Override
                        public void onSuccess(SaveImgBean bean) {
                            String imgPath = bean.data.imgPath;
                            MineHttp.get().suggestBack(type, content, phone, imgPath, new Bean01Callback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    dismissWaitingDialog();
                                    showOneToast(baseBean.msg);
                                    // The screen is closed only after the server accepts the
                                    // feedback, once its message has been shown.
                                    finish();
                                }

                                @Override
                                public void onFailure(String message, Throwable tr) {
                                    dismissWaitingDialog();
                                    showOneToast(message);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });

                } else {
                    // With no images attached, the feedback is sent directly with an empty image
                    // path.
                    MineHttp.get().suggestBack(type, content, phone, "", new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            dismissWaitingDialog();
                            showOneToast(baseBean.msg);
                            finish();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                }


                break;
        }
    }
}
