/*
 * A form for publishing a recruitment post with a title, content and up to nine pictures. Every
 * label and hint comes from mLanguangeData.jobPost. Pictures are picked through ImagePicker.
 * max_count tracks how many slots remain and is shared by the add listener, the delete listener
 * and onActivityResult. On publish, the title and content must be non-empty. The picked image
 * paths then go to uploadImg, and each returned image path is sent with the text to
 * insertUserPublish, tagged with the launching Intent's "publishId". Success closes the screen.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.login.bean.ImgBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.other.GlideImageLoader;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.simonfong.imageadd.addImage.ui.AddPicView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘栏目中第一个 商家或者个人点击发布后
 */
public class PostRecruitmentActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.apv_pic)
    AddPicView mApvPic;
    @BindView(R.id.btn_publishImmediately)
    Button mBtnPublishImmediately;
    /**
     * Starting picture limit, copied into max_count in initView.
     */
    private int MAX_COUNT = 9;
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int IMAGE_PICKER = 10001;
    private ImagePicker mImagePicker;
    /**
     * Remaining picture slots. It drops by the number picked and rises by one per deletion, e.g.
     * 9, pick 4 → 5, delete one → 6.
     */
    private int max_count;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_post_recruitment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The add listener only touches mImagePicker when clicked, by which point this call has
        // set it.
        initImagePicker();
    }

    private void initView() {
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(mLanguangeData.jobPost.issue);
        mTvTitle.setText(mLanguangeData.jobPost.title);
        mTvContent.setText(mLanguangeData.jobPost.content);
        mBtnPublishImmediately.setText(mLanguangeData.jobPost.publishImmediately);
        mEtTitle.setHint(mLanguangeData.jobPost.pleaseEnter);
        mEtContent.setHint(mLanguangeData.jobPost.pleaseEnter);

        max_count = MAX_COUNT;
        mApvPic.setOnAddClickListener(new AddPicView.OnAddClickListener() {
            @Override
            public void addClick(View v) {
                // The picker is limited to the slots still free, so the total never passes the
                // starting limit through this path.
                mImagePicker.setSelectLimit(max_count);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }

            // Tapping an existing picture does nothing.
            @Override
            public void picClick(View v, int position) {

            }

            @Override
            public void delectClick(View v) {
                // Each deleted picture frees one slot for the next pick.
                max_count++;
            }
        });
    }

    @OnClick({R.id.btn_publishImmediately})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publishImmediately:
                List<String> data = mApvPic.getData();//返回的图片路径，待上传

                String titleStr = mEtTitle.getText().toString();//标题
                if (TextUtils.isEmpty(titleStr)) {
                    // The prompt is the "please enter" text joined with the field's label, e.g.
                    // the hint followed by the title label.
                    showToast(mLanguangeData.jobPost.pleaseEnter + mLanguangeData.jobPost.title);
                    // Leaves the switch without uploading or publishing.
                    break;
                }

                // Content is checked only after the title passes, so at most one prompt shows per
                // press.
                String contentStr = mEtContent.getText().toString();//内容
                if (TextUtils.isEmpty(contentStr)) {
                    showToast(mLanguangeData.jobPost.pleaseEnter + mLanguangeData.jobPost.content);
                    break;
                }

                //先上传图片，获取回来的path把这些字段提交
                uploadImage(titleStr, contentStr, mApvPic.getData());
                break;
        }
    }

    /**
     * 发布招聘 插入招聘信息
     *
     * @param titleStr      标题
     * @param contentStr    内容
     * @param publishImgUrl 图片
     */
    private void insertUserPublish(String titleStr, String contentStr, String publishImgUrl) {
        // The id comes from whoever started this screen; it is null if the extra was not supplied.
        String publishId = getIntent().getStringExtra("publishId");
        MainHttp.get().insertUserPublish(titleStr, contentStr, publishImgUrl, publishId, new Bean01Callback<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                // Shows the server's message and closes the form; the publish request is what
                // closes the dialog opened in uploadImage.
                showToast(sendCodeBean.msg);
                finish();
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any waiting dialog still up is closed whenever the screen returns to the foreground.
        dismissWaitingDialog();
    }

    /**
     * 批量上传图片
     *
     * @param titleStr   标题
     * @param contentStr 内容
     * @param imgList    图片
     */
    private void uploadImage(final String titleStr, final String contentStr, List<String> imgList) {
        // Shown here and closed by insertUserPublish's callbacks, so it spans both the upload and
        // the publish. A failed upload closes it in onError.
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        // Each ImgBean the upload emits triggers one insertUserPublish with that bean's imgPath.
        LoginHttp.get().uploadImg(this, imgList, new Observer<ImgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ImgBean imgBean) {
                insertUserPublish(titleStr, contentStr, imgBean.data.imgPath);
            }

            @Override
            public void onError(Throwable e) {
                // An upload failure shows its message and nothing is published.
                showToast(e.getMessage());
                dismissWaitingDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from this picker with data is handled; other request codes,
        // cancellations and empty replies are ignored.
        if (requestCode == IMAGE_PICKER && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            //点击确定，把所有选中的图片封装到图片集合中
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Example: with 9 slots free and 3 images chosen, 6 remain for the next pick.
            max_count = max_count - images.size();
            for (int i = 0; i < images.size(); i++) {
                // Paths are added to the picture view in the order the picker returned them.
                mApvPic.addData(images.get(i).path);
            }
        }
    }

    /**
     * 初始化选取图片
     */
    private void initImagePicker() {
        // Configures the picker once, before ImageGridActivity can be opened from the add button.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);                      //显示拍照按钮
        mImagePicker.setCrop(false);                            //允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(600);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(600);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }
}
