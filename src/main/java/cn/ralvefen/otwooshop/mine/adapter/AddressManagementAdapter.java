/*
 * Binds each saved delivery address to a row that shows the name, phone and full address, plus
 * three actions: set default, edit and delete. Labels come from a localized bundle passed in
 * through setText, which must be called before any row is bound. Taps are forwarded by row
 * position to the CallBack given in setCallBack. The default address shows its select control in
 * the selected state, and tapping an already selected control does nothing.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;

/**
 * Description: 收货地址管理
 */

public class AddressManagementAdapter extends BaseRecyclerAdapter<AddressManagementBean.DataBean.ListBean> {
    private CallBack mCallBack;
    /**
     * These hold the views of whichever row was bound last, and each bind overwrites them.
     */
    private TextView mText;
    private TextView mEdit_tv;
    private TextView mDelete_tv;
    private LanguageResultBean.AddressBean mAddressBean;
    private Context mContext;

    public AddressManagementAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_address_management;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        AddressManagementBean.DataBean.ListBean listBean = getItem(position);
        // The line is the consignee label, a colon, the user name, two spaces, then the phone.
        holder.setText(R.id.name_tv, mAddressBean.consignee + ":" + listBean.userName + "  " + listBean.phone);
        // Province, city, zone and street address are joined with no separator.
        holder.setText(R.id.address_tv, listBean.province + listBean.city + listBean.zone + listBean.addr);
        mText = holder.getText(R.id.select_tv);
        // Only isDefault == 1 marks the default address; any other value shows the control
        // unselected.
        if (listBean.isDefault == 1) {
            mText.setSelected(true);
        } else {
            mText.setSelected(false);
        }
        // Each bind replaces the row's listeners, so the captured position is the one from the
        // latest bind.
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    mCallBack.seleter(position);
                }
            }
        });
        mEdit_tv = holder.getText(R.id.edit_tv);
        mEdit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.edit(position);
            }
        });
        mDelete_tv = holder.getText(R.id.delete_tv);
        mDelete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.delete(position);
            }
        });
        mText.setText(mAddressBean.setDefault);
        mEdit_tv.setText(mAddressBean.edit);
        mDelete_tv.setText(mAddressBean.delete);
    }

    public interface CallBack {
        void seleter(int position);

        void edit(int position);

        void delete(int position);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setText(LanguageResultBean.AddressBean addressBean) {
        this.mAddressBean = addressBean;
    }
}
