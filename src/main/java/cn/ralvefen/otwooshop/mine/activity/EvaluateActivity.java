/*
 * Lets the user rate an order, write a comment and attach up to three photos, then submits the
 * evaluation. Photos come from a picker grid or camera and return through onActivityResult. There
 * they are appended to the adapter, or replace its list when coming back from preview. On confirm,
 * any photos are compressed and uploaded first, and the returned path is sent with the rating and
 * text. Without photos, the evaluation is sent at once with an empty path. Success sets RESULT_OK
 * and closes the screen.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import cn.ralvefen.otwooshop.mine.widget.RatingBar;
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
 * 跳转到该页面需要传一个订单的编号
 */
public class EvaluateActivity extends BaseActivity {


    /**
     * Request code for the preview screen; its result is recognised by resultCode 1005, not by
     * this code.
     */
    private static final int REQUEST_CODE_PREVIEW = 1001;
    /**
     * Request code used for both camera and gallery, so both results are handled by one branch.
     */
    private static final int IMAGE_PICKER = 1000;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private ImageAdapter mAdapter;
    /**
     * Reassigned from each picker or preview result; the adapter holds the list that is submitted.
     */
    private ArrayList<ImageItem> mImages = new ArrayList<>();//选择的图片

    @Override
    protected int getLayoutID() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRecyclerView();
    }

    /**
     * The order number put here is read back in onClick; starting this screen without it sends a
     * null order number.
     */
    public static Intent newIntent(Context context, String orderNo) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("orderNo", orderNo);
        return intent;
    }

    private void initView() {
        mTitlebar.leftExit(this);
        LanguageResultBean.GoodsOrderBean goodsOrderBean = mLanguangeData.goodsOrder;
        mTitlebar.setTitle(goodsOrderBean.evaluate);
        LanguageResultBean.BeEvaluatedDetailBean evaluatedDetailBean = mLanguangeData.beEvaluatedDetail;
        mEtContent.setHint(evaluatedDetailBean.commentYourRealThought);
        mTvConfirm.setText(evaluatedDetailBean.commit);
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ImageAdapter(this);
        // Caps the grid at three photos; getRemainPhoto below uses this cap to limit each new
        // pick.
        mAdapter.setMaxPhoto(3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The last cell opens the picker and every other cell opens a preview. With two
                // photos shown, a pick is limited to the remaining count.
                if (position == mAdapter.getItemCount() - 1) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setSelectLimit(mAdapter.getRemainPhoto());
                    showImageSelectDialog();
                } else {
                    imagePreview(position);
                }

            }
        });

    }

    //选择图片的dialog
    private void showImageSelectDialog() {
        TakePhotoDialog dialog = new TakePhotoDialog(this);
        dialog.setOnSelectListener(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void clickSelectTakePhoto() {
                takinagPhoto();
            }

            @Override
            public void clickSelectGallery() {
                selectingPhoto();
            }
        });
        dialog.show();
    }

    public void imagePreview(int position) {
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        // The adapter's list is passed so the preview can delete items and return the reduced
        // list.
        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapter.getData());
        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }

    private void takinagPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // This flag makes the grid open the camera directly instead of showing the gallery.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    private void selectingPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended, so earlier photos stay when more are added.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (mImages != null && mImages.size() != 0)
                    mAdapter.appendData(mImages);
            }
        } else {
            // 1005: 从预览页返回
            if (data != null && resultCode == 1005) {
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                Log.i("lxk", "onActivityResult: "+mImages.size());
                if (mImages != null) {
                    // The preview result replaces the whole list, so deletions made in preview
                    // take effect.
                    mAdapter.setNewData(mImages);
                }
            }
        }
    }


    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // Read from the extra set by newIntent.
        String orderNo = getIntent().getStringExtra("orderNo");
        LanguageResultBean.BeEvaluatedDetailBean evaluatedDetailBean = mLanguangeData.beEvaluatedDetail;
        // The rating is scaled by 5 and truncated below, e.g. 0.7 gives 3.5 and then 3.
        float progress = this.mRatingBar.getProgress();//获取评分进度
        String conetent = mEtContent.getText().toString();
        // Empty text blocks submission and repeats the hint as a toast; nothing is sent.
        if (TextUtils.isEmpty(conetent)) {
            showOneToast(evaluatedDetailBean.commentYourRealThought);
        } else {
           final List<ImageItem> data = mAdapter.getData();
            // Shown before branching, so each success and failure callback below dismisses it.
            showWaitingDialog("",true);
            if (data.size() != 0) {
                // All selected images are compressed before upload; the count passed equals the
                // list size.
                List<File> files = ImageCompress.get().compressImg(data, data.size());
                MineHttp.get().saveImages(files, new Bean01Callback<SaveImgBean>() {
                    @Override
                    public void onSuccess(SaveImgBean saveimgsBean) {
                        // The server's stored image path is sent as the image field of the
                        // evaluation.
                        String s = saveimgsBean.data.imgPath;
                        MineHttp.get().evaluateGoods(orderNo, (int) (progress * 5), conetent, s, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                showOneToast(baseBean.msg);
                                dismissWaitingDialog();
                                // RESULT_OK lets the calling screen know the order was evaluated.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                dismissWaitingDialog();
                                showOneToast(msg);
                            }
                        });


                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        dismissWaitingDialog();
                        showOneToast(msg);
                    }
                });
            } else {
                // No photos: the upload step is skipped and an empty image path is sent.
                MineHttp.get().evaluateGoods(orderNo, (int) (progress * 5), conetent, "", new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showOneToast(baseBean.msg);
                        dismissWaitingDialog();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        showOneToast(msg);
                        dismissWaitingDialog();
                    }
                });
            }

        }


    }

}
