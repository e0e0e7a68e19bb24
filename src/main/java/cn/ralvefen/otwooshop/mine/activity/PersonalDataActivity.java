/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, sex, QR code, birthday,
 * country or region, email and signature. initView fills the labels from the language data and
 * loads the profile from the server. Taps on the rows open pickers that write their choice
 * straight into the matching text views. save reads those views back and sends them to the server.
 * If a new avatar was picked, save first uploads the image, then sends the returned image path
 * with the profile. mPath, mPosition and mData carry state between loading, picking and saving.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.PersonalDatabean;
import cn.ralvefen.otwooshop.mine.bean.SaveImgBean;
import cn.ralvefen.otwooshop.mine.widget.DateDialog;
import cn.ralvefen.otwooshop.mine.widget.PublicMyDaiag;
import cn.ralvefen.otwooshop.other.TakePhotoDialog;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity {
    /**
     * Request code for both the album picker and the camera picker; onActivityResult only checks
     * the result code, so the two cases are handled the same way.
     */
    private static final int REQUEST_CODE_TAKEPHOTO = 10001;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.head_ll)
    LinearLayout mHeadLl;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.phone_fl)
    FrameLayout mPhoneFl;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.sex_fl)
    FrameLayout mSexFl;
    @BindView(R.id.my_code_fl)
    FrameLayout mMyCodeFl;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.date_fl)
    FrameLayout mDateFl;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.address_fl)
    FrameLayout mAddressFl;
    @BindView(R.id.email_et)
    EditText mEmailEt;
    @BindView(R.id.idiograph_tv)
    EditText mIdiographTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.name_n_tv)
    TextView mNameNTv;
    @BindView(R.id.phone_n_tv)
    TextView mPhoneNTv;
    @BindView(R.id.sex_n_tv)
    TextView mSexNTv;
    @BindView(R.id.my_code_n_tv)
    TextView mMyCodeNTv;
    @BindView(R.id.date_n_tv)
    TextView mDateNTv;
    @BindView(R.id.address_n_tv)
    TextView mAddressNTv;
    @BindView(R.id.head_tv)
    TextView mHeadTv;
    @BindView(R.id.email_tv)
    TextView mEmailTv;
    @BindView(R.id.idiograph_n_tv)
    TextView mIdiographNTv;
    @BindView(R.id.idiograph_n_qianming_tv)
    TextView mIdiographNQianmingTv;
    /**
     * Order matters: index 0 is the "man" label and index 1 is the "woman" label, and mPosition
     * indexes this list.
     */
    private ArrayList<String> mSexlist;
    /**
     * Choices for the country or region dialog, filled once in initView.
     */
    private ArrayList<String> mGuojialist;
    /**
     * Profile from the server, or null until getUsermessage succeeds; showCodeDialog does nothing
     * while it is null.
     */
    private PersonalDatabean.DataBean mData;
    /**
     * Local path of a newly picked avatar. It is null until the picker returns. When it is
     * non-empty, save takes the upload-then-save path.
     */
    private String mPath;
    /**
     * Phone loaded from the profile. While it is null or empty, tapping the phone row opens the
     * bind-phone screen.
     */
    private String mPhone;
    /**
     * Index into mSexlist for the chosen sex. It starts at 0 ("man"), and save sends it as
     * mPosition + 1.
     */
    private int mPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses bound views and mLanguangeData, so it runs only after the base setup in
        // super.onCreate.
        mTitlebar.leftExit(this);
        initView();
    }

    private void initView() {
        // Declared final because the anonymous network callback below reads the man and woman
        // labels from it.
        final LanguageResultBean.PersonalDataBean personalData = mLanguangeData.personalData;
        mSexlist = new ArrayList<>();
        mSexlist.add(personalData.man);
        mSexlist.add(personalData.woman);
        mGuojialist = new ArrayList<>();
        // Country names come first, one per ISO country code, shown in the device's default
        // locale. The entries of the guojialist string array are appended after them in array
        // order.
        List<Locale> allLocale = getAllLocale();
        for (int i = 0; i < allLocale.size(); i++) {
            String displayCountry = allLocale.get(i).getDisplayCountry();
            mGuojialist.add(displayCountry);
        }
        String[] guojialist = getResources().getStringArray(R.array.guojialist);
        for (int i = 0; i < guojialist.length; i++) {
            mGuojialist.add(guojialist[i]);
        }
        //set值
        if (personalData != null) {
            mTitlebar.setTitle(personalData.personalInfo);
            mHeadTv.setText(personalData.headEdit);
            mNameNTv.setText(personalData.nickname);
            mPhoneNTv.setText(personalData.userName);
            mSexNTv.setText(personalData.gender);
            mMyCodeNTv.setText(personalData.myQR);
            mDateNTv.setText(personalData.birthday);
            mAddressNTv.setText(personalData.countriesRegions);
            mEmailTv.setText(personalData.email);
            mIdiographNTv.setText(personalData.personalizedSignature);
            mEmailEt.setHint(personalData.inPutEmail);
            mNameEt.setHint(personalData.inPutNickName);
            mSaveTv.setText(personalData.save);

        }
        // The waiting dialog stays up until the profile request succeeds or fails; both callbacks
        // dismiss it.
        showWaitingDialog("", false);
        MineHttp.get().getUsermessage(new Bean01Callback<PersonalDatabean>() {
            @Override
            public void onSuccess(PersonalDatabean databean) {
                dismissWaitingDialog();
                mData = databean.data;
                mNameEt.setText(mData.nickname);
                mPhone = mData.phone;
                mPhoneTv.setText(mPhone);
                // The server codes sex as "1" or "2". Any other value leaves the sex text empty
                // and mPosition unchanged, so save will then ask the user to pick a sex.
                switch (mData.sex) {
                    case "1":
                        mSexTv.setText(personalData.man);
                        break;
                    case "2":
                        // keep the saved sex index in sync with the loaded value
                        mPosition = 1;
                        mSexTv.setText(personalData.woman);
                        break;
                }
                mDateTv.setText(mData.birthday);
                mAddressTv.setText(mData.nationality);
                mEmailEt.setText(mData.email);
                mIdiographTv.setText(mData.userSign);
                // Disk-cached, circle-cropped avatar, the same options used for a freshly picked
                // image in onActivityResult.
                RequestOptions optionss = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleCrop());
                Glide.with(PersonalDataActivity.this).load(mData.headImgUrl).apply(optionss).into(mHeadImg);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showToast(message);
            }
        });
    }

    /**
     * 获取国际
     */
    public static List<Locale> getAllLocale() {
        // Builds one Locale per ISO country code, with no language. As a result getDisplayCountry
        // yields only the country name.
        List<Locale> mAllLocale = new ArrayList<Locale>();
        for (String str : Locale.getISOCountries()) {
            Locale locale = new Locale("", str);
            mAllLocale.add(locale);
        }
        return mAllLocale;
    }

    @OnClick({R.id.head_ll, R.id.phone_fl, R.id.sex_fl, R.id.my_code_fl, R.id.date_fl, R.id.address_fl, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_ll:
                showPhotoDialog();
                break;
            case R.id.phone_fl:
                // The row only reacts when no phone is known, including the time before the
                // profile has loaded; an existing phone cannot be changed here.
                if (TextUtils.isEmpty(mPhone)) {
                    startActivity(UpDataAndBingPhoneActivity.newIntent(PersonalDataActivity.this, ""));
                }
                break;
            case R.id.sex_fl:
                showSexDaialog();
                break;
            case R.id.my_code_fl:
                showCodeDialog();
                break;
            case R.id.date_fl:
                showDateDialog();
                break;
            case R.id.address_fl:
                showAdressDialog();
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    /**
     * Validates the form, then saves the profile, uploading a new avatar first when one was
     * picked. On success it updates the locally stored nickname (and cover) and closes the screen.
     */
    private void save() {
        LanguageResultBean.PersonalDataBean personalData = mLanguangeData.personalData;
        String sex = mSexTv.getText().toString();
        final String date = mDateTv.getText().toString();
        final String Email = mEmailEt.getText().toString();
        final String name = mNameEt.getText().toString();
        final String address = mAddressTv.getText().toString();
        final String Idiograph = mIdiographTv.getText().toString();
        // Checks run in this order and stop at the first empty field: sex, then birthday, then
        // email. Nickname, address and signature may be sent empty.
        if (TextUtils.isEmpty(sex)) {
            showToast(personalData.selectedSex);
        } else if (TextUtils.isEmpty(date)) {
            showToast(personalData.selectedBrithDay);
        } else if (TextUtils.isEmpty(Email)) {
            showToast(personalData.inPutEmail);
        } else {
            // No new avatar was picked, so an empty string is sent as the image path.
            if (TextUtils.isEmpty(mPath)) {
                showWaitingDialog("", false);
                // The list index becomes the server's sex code: "man" at index 0 is sent as 1, and
                // "woman" at index 1 is sent as 2, matching the codes handled in initView.
                MineHttp.get().svaeUsaeInfo("", name, mPosition + 1, date, address, Email, Idiograph, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissWaitingDialog();
                        showOneToast(baseBean.msg);
                        finish();
                        UserHelper.get().saveNickname(name);
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showToast(message);
                    }
                });
            } else {
                showWaitingDialog("", false);
                // Two chained requests share one waiting dialog. A failure at either step
                // dismisses it and shows the message without finishing.
                MineHttp.get().svaeImnage(mPath, new Bean01Callback<SaveImgBean>() {
                    @Override
                    public void onSuccess(SaveImgBean databean) {
                        final String imgPath = databean.data.imgPath;
                        MineHttp.get().svaeUsaeInfo(imgPath, name, mPosition + 1, date, address, Email, Idiograph, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                showOneToast(baseBean.msg);
                                // The cover and nickname are stored before the chat user info is
                                // set, because those values are then read back from UserHelper.
                                UserHelper.get().saveUserCover(imgPath);
                                UserHelper.get().saveNickname(name);
                                DLCIMTools.getInstance(getActivity()).setCurrentUserInfo(UserHelper.get().getRongToken(), UserHelper.get().getNickname(), UserHelper.get().getUserCover());
                                finish();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                dismissWaitingDialog();
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showToast(message);
                    }
                });

            }

        }
    }

    private void showCodeDialog() {
        // The QR dialog needs the avatar, nickname and QR data from the loaded profile.
        if (mData == null) {
            return;
        }
        LanguageResultBean.PersonalDataBean personalData = mLanguangeData.personalData;
        CodeDialog dialog = new CodeDialog(this);
        dialog.setText(mData.headImgUrl, mData.nickname, mData.qrCode, personalData.myQR);
        dialog.show();
    }

    private void showDateDialog() {
        LanguageResultBean.PersonalDataBean personalData = mLanguangeData.personalData;
        DateDialog dateDialog = new DateDialog(this);
        dateDialog.setText(personalData.cancel, personalData.confirm);
        dateDialog.show();
        dateDialog.setCallback(new DateDialog.Callback() {
            @Override
            public void callBack(int selectedYear, int selectedMonth, int selectedDay) {
                // Joined with hyphens and no zero padding, so a single-digit month or day stays
                // one digit.
                mDateTv.setText(selectedYear + "-" + selectedMonth + "-" + selectedDay);
            }
        });
    }

    private void showAdressDialog() {
        LanguageResultBean.PersonalDataBean personalData = mLanguangeData.personalData;
        PublicMyDaiag daiag = new PublicMyDaiag(this);
        daiag.setData(mGuojialist);
        daiag.setText(personalData.cancel, personalData.confirm);
        daiag.show();
        daiag.setCallBack(new PublicMyDaiag.CallBack() {
            @Override
            public void sure(String value, int position) {
                // Only the chosen text is kept; save sends whatever this view shows.
                mAddressTv.setText(value);
            }
        });
    }

    private void showSexDaialog() {
        LanguageResultBean.PersonalDataBean personalData = mLanguangeData.personalData;
        PublicMyDaiag daiag = new PublicMyDaiag(this);
        daiag.setData(mSexlist);
        daiag.setText(personalData.cancel, personalData.confirm);
        daiag.show();
        daiag.setCallBack(new PublicMyDaiag.CallBack() {
            @Override
            public void sure(String value, int position) {
                // The position is stored so that save can send it as the sex code.
                mPosition = position;
                mSexTv.setText(value);
            }
        });
    }

    private void showPhotoDialog() {
        LanguageResultBean.PersonalDataBean personalData = mLanguangeData.personalData;
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setText(personalData.photograph, personalData.selectFromAlbum, personalData.cancel);
        takePhotoDialog.setOnSelectListener(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void clickSelectTakePhoto() {
                takePhoto();
            }

            @Override
            public void clickSelectGallery() {
                openAlbum();
            }
        });
        takePhotoDialog.show();
    }

    private void openAlbum() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Multi-select mode with a limit of one, so the result list holds a single image.
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
    }

    private void takePhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any picker result with items is accepted whatever the request code. The first item's
        // path becomes mPath and is previewed at once; the upload waits until save.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> serializableExtra = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                mPath = serializableExtra.get(0).path;
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleCrop());
                Glide.with(this).load(mPath).apply(options).into(mHeadImg);
            }

        }
    }
}
