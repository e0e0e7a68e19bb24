/*
 * Shared base for personal-info screens: each show method opens one dialog and passes the user's
 * choice to a callback interface supplied by the subclass, so the subclass decides what to save.
 * The photo flow works differently. The dialog launches the image picker under IMAGE_PICKER, and
 * onActivityResult compresses the returned images into one file. The subclass then receives that
 * file through uploadPhoto. The address dialog is filled from AddressParser's cached province
 * list.
 */
package cn.ralvefen.otwooshop.publicview;

import android.content.Intent;

import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.other.GenderDialog;
import cn.ralvefen.otwooshop.other.SelectAddressDialog;
import cn.ralvefen.otwooshop.other.SelectDateDialog;
import cn.ralvefen.otwooshop.other.SetAddressInf;
import cn.ralvefen.otwooshop.other.SetBirthdayInf;
import cn.ralvefen.otwooshop.other.SetNameInf;
import cn.ralvefen.otwooshop.other.SetPhoneInf;
import cn.ralvefen.otwooshop.other.SexSelectorInf;
import cn.ralvefen.otwooshop.other.TakePhotoDialog;
import cn.ralvefen.otwooshop.other.address.AddressParser;
import cn.ralvefen.otwooshop.utils.ImageCompress;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * - 《个人信息》activity共有部分
 */

public abstract class BasePersonalActivity extends BaseActivity {
    /**
     * Request code that links picker results in onActivityResult back to showPhotoDialog; results
     * under any other request code are ignored there.
     */
    private static final int IMAGE_PICKER = 10001;

    protected void showSexDialog(SexSelectorInf sexSelectorInf) {
        GenderDialog sexSelectorDialog = new GenderDialog(this);
        sexSelectorDialog.setOnSelectListener(new GenderDialog.OnSelectListener() {
            @Override
            public void ChickSelectMan(String sexName) {
                // Gender is passed on as a numeric code, 1 for the man option and 2 for the woman
                // option, along with the label the dialog supplies.
                sexSelectorInf.selectSex(1, sexName);
            }

            @Override
            public void ChickSelectWoMan(String sexName) {
                sexSelectorInf.selectSex(2, sexName);
            }
        });
        sexSelectorDialog.show();
    }

    protected void showPhotoDialog() {
        TakePhotoDialog photoDialog = new TakePhotoDialog(this);
        photoDialog.setOnSelectListener(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void clickSelectTakePhoto() {
                Intent intent = new Intent(BasePersonalActivity.this, ImageGridActivity.class);
                // Both options open the same picker activity; this extra is the only difference
                // from the gallery option below and makes the picker start in camera mode.
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                startActivityForResult(intent, IMAGE_PICKER);
            }

            @Override
            public void clickSelectGallery() {
                Intent intent = new Intent(BasePersonalActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });
        photoDialog.show();
    }

    /**
     * Receives the compressed image built in onActivityResult; how and where it is uploaded is
     * left to the subclass.
     */
    protected abstract void uploadPhoto(File file);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent or any other request code skips the handling, so uploadPhoto runs
        // only for results from the picker started in showPhotoDialog.
        if (data != null && requestCode == IMAGE_PICKER) {
            //主要用于相册、拍照返回后的图片处理
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // compressImg takes the whole list of selected items and returns a single File, which
            // goes straight to uploadPhoto.
            File file = ImageCompress.get().compressImg(images);
            uploadPhoto(file);


        }
    }


    protected void showNameDialog(SetNameInf setNameInf) {
        // The anonymous subclass supplies fixed hint, title and button texts. When save is
        // pressed, the typed text goes to modifyName, and the dialog then clears itself on
        // dismiss.
        ModifyDialog modifyDialog = new ModifyDialog(this) {
            @Override
            protected String setHintText() {
                return "请输入自己的名字";
            }

            @Override
            protected String setTitleText() {
                return "昵称";
            }

            @Override
            protected String setButtonText() {
                return "保存";
            }

            @Override
            protected void sure(String content) {
                setNameInf.modifyName(content);
            }
        };

        modifyDialog.show();
    }

    protected void showConnectionDialog(SetPhoneInf setPhoneInf) {
        // Same edit dialog as the name editor, with contact-method texts; the typed text is passed
        // to modifyPhone exactly as entered.
        ModifyDialog modifyDialog = new ModifyDialog(this) {
            @Override
            protected String setHintText() {
                return "请输入联系方式";
            }

            @Override
            protected String setTitleText() {
                return "联系方式";
            }

            @Override
            protected String setButtonText() {
                return "保存";
            }

            @Override
            protected void sure(String content) {
                setPhoneInf.modifyPhone(content);
            }
        };
        modifyDialog.show();
    }

    protected void showBirthdayDialog(SetBirthdayInf setBirthdayInf) {
        SelectDateDialog mSelectDateDialog = new SelectDateDialog(this) {
            @Override
            protected void submit(int mYear, int mMonth, int mDay) {
                // Forwards year, month and day exactly as the date dialog reports them, with no
                // conversion here.
                setBirthdayInf.submit(mYear,mMonth,mDay);
            }
        };
        mSelectDateDialog.show();
    }
    protected void showAddressDialog(SetAddressInf setAddressInf){
        SelectAddressDialog mSelectAddressDialog = new SelectAddressDialog(this) {
            @Override
            protected void selectAddress(String mProvince, String mCity, String mDistrict, int provinceid, int cityid, int area) {
                // Passes the three names and the three ids through unchanged.
                setAddressInf.selectAddress(mProvince, mCity, mDistrict,provinceid,cityid,area);
            }
        };
        // The dialog is shown first and updateView then receives the province list. If the cache
        // is still empty, getProvinces parses the asset synchronously on this thread; an earlier
        // getProvincesUnderground call avoids that.
        mSelectAddressDialog.show();
        mSelectAddressDialog.updateView(AddressParser.getProvinces(this));
    }
}
