/*
 * Lets the user pick a province, city and district on three linked wheels in a bottom-anchored
 * dialog, and hands the choice to the subclass. Views are looked up and wired in onCreate, which
 * runs when the dialog is first created or shown, so updateView must come after that or its picker
 * fields are still null. Picking a province reloads the city and area wheels from that province's
 * first city, and picking a city reloads the areas. Confirm reads names and ids from the wheels'
 * current positions, calls selectAddress, then closes the dialog.
 */
package cn.ralvefen.otwooshop.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.other.address.Area;
import cn.ralvefen.otwooshop.other.address.City;
import cn.ralvefen.otwooshop.other.address.Province;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.List;

public abstract class SelectAddressDialog extends Dialog {
    private TextView mBtnSubmit;
    private WheelPicker mPickerProvince;
    private WheelPicker mPickerCity;
    private WheelPicker mPickerArea;
    /**
     * Last chosen names and ids; confirm overwrites all six from the wheels, so values set earlier
     * never reach selectAddress.
     */
    private String province;
    private String city;
    private String district;
    private int provinceId;
    private int cityId;
    private int districtId;
    private TextView cancel;

    public SelectAddressDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        // initId must run before initData, which attaches listeners to the views it finds.
        initId();
        initLayout();
        initData();
    }

    public void initId() {
        mPickerProvince = (WheelPicker) findViewById(R.id.wheel_provice);
        mPickerCity = (WheelPicker) findViewById(R.id.wheel_city);
        mPickerArea = (WheelPicker) findViewById(R.id.wheel_area);
        mBtnSubmit = (TextView) findViewById(R.id.Confirm_tv);
        cancel = (TextView) findViewById(R.id.Cancel_tv);
    }


    private void initLayout() {
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    public void initData() {
        mPickerProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Province item = (Province) data;
                // Each province must have at least one city, and its first city at least one area,
                // or get(0) throws.
                mPickerCity.setData(item.getCities());
                mPickerCity.setSelectedItemPosition(0);
                mPickerArea.setData(item.getCities().get(0).getArea());
                mPickerArea.setSelectedItemPosition(0);
                province = item.getName();
                provinceId = item.getProvinceId();
            }
        });
        mPickerCity.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                City item = (City) data;
                mPickerArea.setData(item.getArea());
                mPickerArea.setSelectedItemPosition(0);
            }
        });
        mPickerArea.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Reading each wheel's current position, rather than relying on the select
                // listeners, keeps the reported values equal to what is shown.
                province = ((Province) mPickerProvince.getData().get(mPickerProvince.getCurrentItemPosition())).getName();
                city = ((City) mPickerCity.getData().get(mPickerCity.getCurrentItemPosition())).getName();
                district = ((Area) mPickerArea.getData().get(mPickerArea.getCurrentItemPosition())).getName();
                provinceId = ((Province) mPickerProvince.getData().get(mPickerProvince.getCurrentItemPosition())).getProvinceId();
                cityId = ((City) mPickerCity.getData().get(mPickerCity.getCurrentItemPosition())).getCityId();
                districtId = ((Area) mPickerArea.getData().get(mPickerArea.getCurrentItemPosition())).getAreaId();
                selectAddress(province,city,district,provinceId,cityId,districtId);
                // Calls Dialog's dismiss directly, so an override of dismiss in a subclass does
                // not run after confirm; cancel calls the overridable dismiss.
                SelectAddressDialog.super.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Called once per confirm, on the UI thread, before the dialog closes.
     */
    protected abstract void selectAddress(String province, String city, String district,int provinceId,int cityId,int districtId);


    public void updateView(List<Province> datas) {
        // A null or empty list leaves the wheels as they were.
        if (datas != null && datas.size() > 0) {
            mPickerProvince.setData(datas);
            mPickerProvince.setVisibleItemCount(5);
            // setPadding takes pixels, so the 10-pixel top and bottom gap changes size with screen
            // density.
            mPickerProvince.setPadding(0, 10, 0, 10);

            mPickerCity.setData(datas.get(0).getCities());
            mPickerCity.setVisibleItemCount(5);
            mPickerCity.setPadding(0, 10, 0, 10);

            mPickerArea.setData(datas.get(0).getCities().get(0).getArea());
            mPickerArea.setVisibleItemCount(5);
            mPickerArea.setPadding(0, 10, 0, 10);

            province = datas.get(0).getName();
            city = datas.get(0).getCities().get(0).getName();
            district = datas.get(0).getCities().get(0).getArea().get(0).getName();
        }
    }
}
