/*
 * Creates a new shipping address or edits an existing one on a single form. initTitleBar fills
 * labels and hints from mLanguangeData.address and reads the "bean" extra: if it is present, the
 * form is prefilled and the screen is in edit mode; otherwise it is in add mode. Clicks go through
 * onClick, where the address row opens a region picker that overwrites mProvince/mCity/mDistrict,
 * and the image toggles type. The save view validates the form, then sends updataAddress when
 * mBean is non-null or addAddress otherwise, and finishes on success. Whether mBean is null
 * decides both the title and which request is sent.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;
import cn.ralvefen.otwooshop.other.SelectAddressDialog;
import cn.ralvefen.otwooshop.other.address.AddressParser;

public class AddAddressActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.address_ll)
    LinearLayout mAddressLl;
    @BindView(R.id.detailed_address_et)
    EditText mDetailedAddressEt;
    @BindView(R.id.select_img)
    ImageView mSelectImg;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.name_n_tv)
    TextView mNameNTv;
    @BindView(R.id.phone_n_tv)
    TextView mPhoneNTv;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.address_n_tv)
    TextView mAddressNTv;
    @BindView(R.id.set_tv)
    TextView mSetTv;
    /**
     * Region names sent to the server as separate fields; they come from the edited bean or the
     * picker, and stay null in add mode until the picker is used.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * Default flag sent with the save request, 1 for default and 0 for not, kept in step with
     * mSelectImg's selected state.
     */
    private int type = 0;
    /**
     * The address being edited; null means the screen is adding a new address.
     */
    private AddressManagementBean.DataBean.ListBean mBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    /**
     * A null bean gives an intent without a usable "bean" extra, so the screen opens in add mode;
     * the bean travels as a Serializable extra.
     */
    public static Intent newIent(Context context, AddressManagementBean.DataBean.ListBean bean) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
        LanguageResultBean.AddressBean address = mLanguangeData.address;
        mNameNTv.setText(address.consignee + ":");
        mPhoneNTv.setText(address.phone + ":");
        mCodeTv.setText(address.postcode + ":");
        mAddressNTv.setText(address.province + ":");
        mSetTv.setText(address.setDefault);
        mSaveTv.setText(address.confirm);
        mNameEt.setHint(address.enterConsigneeName);
        mPhoneEt.setHint(address.enterConsigneePhone);
        mCodeEt.setHint(address.enterZipCode);
        mAddressTv.setHint(address.selectProvincialDistrict);
        mDetailedAddressEt.setHint(address.detailedAddress);
        // Null when the activity was started without the extra, for example from the add button on
        // the address list.
        mBean = (AddressManagementBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        if (mBean != null) {
            mProvince = mBean.province;
            mCity = mBean.city;
            mDistrict = mBean.zone;
            mTitlebar.setTitle(address.updataAddress);
            mNameEt.setText(mBean.userName);
            mPhoneEt.setText(mBean.phone);
            mCodeEt.setText(mBean.mailCode);
            // The three parts are joined without separators for display only; the server receives
            // mProvince, mCity and mDistrict separately.
            mAddressTv.setText(mBean.province + mBean.city + mBean.zone);
            mDetailedAddressEt.setText(mBean.addr);
            // Only isDefault == 1 counts as default; any other value leaves the toggle off and
            // type at 0.
            if (mBean.isDefault == 1) {
                this.type = 1;
                mSelectImg.setSelected(true);
            } else {
                this.type = 0;
                mSelectImg.setSelected(false);
            }
        } else {
            mTitlebar.setTitle(address.addAddress);
        }

    }

    @OnClick({R.id.address_ll, R.id.select_img, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                showAddressDialog();
                break;
            case R.id.select_img:
                // Flipping the selected state and type together keeps the saved flag matching the
                // icon the user sees.
                if (mSelectImg.isSelected()) {
                    this.type = 0;
                    mSelectImg.setSelected(false);
                } else {
                    mSelectImg.setSelected(true);
                    this.type = 1;
                }
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    /**
     * Checks name, phone, region text and detailed address in that order; the first empty one
     * shows its hint as a toast and nothing is sent. The postcode is never checked, so it may be
     * empty.
     */
    private void save() {
        LanguageResultBean.AddressBean address = mLanguangeData.address;
        String name = mNameEt.getText().toString();
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString();
        String addre = mAddressTv.getText().toString();
        String detailedAddress = mDetailedAddressEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showOneToast(address.enterConsigneeName);
        } else if (TextUtils.isEmpty(phone)) {
            showOneToast(address.enterConsigneePhone);
        } else if (TextUtils.isEmpty(addre)) {
            showOneToast(address.selectProvincialDistrict);
        } else if (TextUtils.isEmpty(detailedAddress)) {
            showOneToast(address.fillDetailesAddress);
        } else {
            showWaitingDialog("", false);
            // An existing bean sends an update keyed by its userAddressId; otherwise a new address
            // is created with the same fields.
            if (mBean != null) {
                MineHttp.get().updataAddress(mBean.userAddressId, name, phone, code, mProvince, mCity, mDistrict, detailedAddress, this.type, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissWaitingDialog();
                        showOneToast(baseBean.msg);
                        // Closing on success returns to the address list, whose onResume reloads
                        // the rows; on failure the form stays open for a retry.
                        finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showOneToast(message);
                    }
                });
            } else {
                MineHttp.get().addAddress(name, phone, code, mProvince, mCity, mDistrict, detailedAddress, this.type, new Bean01Callback<BaseBean>() {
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
        }
    }

    /**
     * Each call builds a fresh dialog; the override copies the chosen names and ignores the three
     * ids.
     */
    private void showAddressDialog() {
        SelectAddressDialog mSelectAddressDialog = new SelectAddressDialog(this) {
            @Override
            protected void selectAddress(String province, String city, String district, int provinceId, int cityId, int districtId) {
                mProvince = province;
                mCity = city;
                mDistrict = district;
                // Picker results are joined with spaces, for example "P C D" for province P, city
                // C and district D.
                mAddressTv.setText(province + " " + city + " " + district);
            }
        };
        mSelectAddressDialog.show();
        // The province list is handed to the dialog after it is shown.
        mSelectAddressDialog.updateView(AddressParser.getProvinces(this));
    }
}
