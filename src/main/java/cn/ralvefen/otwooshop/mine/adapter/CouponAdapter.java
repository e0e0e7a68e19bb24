/*
 * Binds each coupon to a row that shows its amount, minimum spend, shop and validity, with label
 * text taken from a localized bundle. couponStatus chooses the row background and status text.
 * Status 0 uses one background with the unused text, while 1 (used) and 2 (expired) share a second
 * background with their own texts.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.bean.DiscountCouponBean;

/**
 * Description: 优惠券
 */

public class CouponAdapter extends BaseRecyclerAdapter<DiscountCouponBean.DataBean.ListBean> {
    private Context mContext;
    private LanguageResultBean.DiscountCouponBean mBean;

    public CouponAdapter(Context context, LanguageResultBean.DiscountCouponBean bean) {
        this.mContext = context;
        mBean = bean;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_coupon;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        DiscountCouponBean.DataBean.ListBean listBean = getItem(position);
        holder.setText(R.id.money_tv, listBean.couponPrice);
        // The minimum-spend line is the prefix label, the amount and the suffix label joined with
        // no spaces.
        holder.setText(R.id.full_money_tv, mBean.full + listBean.leastPay + mBean.use);
        holder.setText(R.id.name_tv, listBean.shopName);
        // The validity line is the label, a colon and a space, then validityTime as given.
        holder.setText(R.id.time_tv, mBean.validDate + ": " + listBean.validityTime);
        FrameLayout iten_ll = (FrameLayout) holder.getView(R.id.iten_ll);
        TextView type_tv = holder.getText(R.id.type_tv);
        // Other status values leave the background and text of the recycled row as they were.
        switch (listBean.couponStatus) {
            case 0:
                iten_ll.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_youhuiuqan));
                type_tv.setText(mBean.unused);
                break;
            case 1:
                iten_ll.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_yhqhui));
                type_tv.setText(mBean.isUsed);

                break;
            case 2:
                iten_ll.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_yhqhui));
                type_tv.setText(mBean.haveExpired);

                break;
        }
    }
}
