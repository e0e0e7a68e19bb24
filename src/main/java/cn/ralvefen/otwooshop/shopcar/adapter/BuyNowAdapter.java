/*
 * Shows an order-confirmation list with one row per shop, each holding a nested list of that
 * shop's goods, and lets the user enter remarks and pick a coupon and a delivery time. For each
 * row, onBindViewHolder builds a fresh BuyNowItemAdapter for the goods, works out the shop's item
 * count and subtotal, and subtracts any coupon. It writes the remarks, itemSumPrice and itemSumNum
 * back onto the bound bean, so the hosting screen can read them later. Clicks on the coupon,
 * delivery and contact views are sent on to an OnBuyNowAdapterListener with the row position.
 */
package cn.ralvefen.otwooshop.shopcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * One instance acts as the click listener for every row; the row is found from the position stored
 * in each clicked view's tag.
 */
public class BuyNowAdapter extends BaseRecyclerAdapter<ShoppingCarListBean.DataBean.ListBeanX> implements View.OnClickListener {

    private final Context mContext;
    /**
     * Overwritten on each bind by initRecycler, so it always refers to the inner adapter of the
     * row bound most recently.
     */
    private BuyNowItemAdapter mBuyNowItemAdapter;
    private OnBuyNowAdapterListener mListener;
    /**
     * Loaded once in the constructor, so all labels keep the language that was active when the
     * adapter was created.
     */
    private final LanguageResultBean mLanguageResultBean;

    public BuyNowAdapter(Context context) {
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_buy_now;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView tvShopName = holder.getText(R.id.tv_shop_name);
        RecyclerView recyclerview = (RecyclerView) holder.getView(R.id.recyclerview);
        TextView tvItemSumPrice = holder.getText(R.id.tv_item_sum_price);
        TextView tvNum = holder.getText(R.id.tv_num);
        TextView tvSumNum = holder.getText(R.id.tv_sum_num);
        TextView tvSumPrice = holder.getText(R.id.tv_sum_price);
        View llCoupon = holder.getView(R.id.ll_coupon);
        TextView tvCoupon = holder.getText(R.id.tv_coupon);
        View llDelivery = holder.getView(R.id.ll_delivery);
        TextView tvDelivery = holder.getText(R.id.tv_delivery);
        EditText etRemarks = (EditText) holder.getView(R.id.et_remarks);

        initTitleView(holder, position);

        etRemarks.setHint(mLanguageResultBean.other.pleaseEnter);
        // A recycled EditText still has the watcher from its previous row in its tag; removing it
        // first stops the following setText from writing this row's remarks into that earlier
        // row's bean.
        if (etRemarks.getTag() instanceof TextWatcher) {
            etRemarks.removeTextChangedListener((TextWatcher) etRemarks.getTag());
        }

        // The text is set before the new watcher is attached, so restoring the saved remarks does
        // not fire a redundant write-back.
        etRemarks.setText(getItem(position).remarks);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is captured at bind time; this is correct only because the watcher is
                // replaced on every rebind.
                getItem(position).remarks = s.toString();
                Log.e("BuyNowAdapter", ",edittext:" + s.toString());
            }
        };
        etRemarks.addTextChangedListener(textWatcher);
        etRemarks.setTag(textWatcher);

        // onClick reads these tags back as the row position.
        llDelivery.setTag(position);
        llDelivery.setOnClickListener(this);
        llCoupon.setTag(position);
        llCoupon.setOnClickListener(this);

        initRecycler(recyclerview);
        ShoppingCarListBean.DataBean.ListBeanX item = getItem(position);
        // The first good in the list must exist, because get(0) on an empty list throws; its
        // deliveType of 2 hides the delivery-time row for the whole shop.
        if (item.list.get(0).deliveType == 2) {
            llDelivery.setVisibility(View.GONE);
        } else {
            llDelivery.setVisibility(View.VISIBLE);
        }

        tvShopName.setText(item.shortName);

        // Stored on the bean so that a coupon click can pass the current subtotal to the listener
        // without computing it again.
        item.itemSumPrice = getSumPrice(getItem(position));
        tvItemSumPrice.setText(mContext.getString(R.string.price_, item.itemSumPrice));
        int sumNum = getSumNum(item);
        tvNum.setText(sumNum + "");
        item.itemSumNum = sumNum;
        tvSumNum.setText(mLanguageResultBean.other.sum + sumNum + mLanguageResultBean.other.unitGood);
        if (!TextUtils.isEmpty(item.coupon)) {
            tvCoupon.setText(mContext.getString(R.string.coupon_price, item.coupon));

            // The coupon is subtracted at scale 2, e.g. subtotal "80.00" minus coupon "100" gives
            // "-20.00". When compare does not accept the difference, the total shows a fixed 0.00
            // instead.
            String sub = BigDecimalUtil.sub(item.itemSumPrice, item.coupon, 2);
            //判断正负数如果是0就写死
            if (BigDecimalUtil.compare(sub, "0")) {
                tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + sub);
            } else {
                tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + "0.00");
            }
        } else {
            tvCoupon.setText("");
            // With no coupon, the total equals the subtotal.
            tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + item.itemSumPrice);
        }

        if (!TextUtils.isEmpty(item.deliveryTime)) {
            tvDelivery.setText(item.deliveryTime);
        } else {
            tvDelivery.setText("");
        }

        // Feeds this shop's goods to the inner adapter that initRecycler just created for this
        // row's RecyclerView.
        mBuyNowItemAdapter.setNewData(item.list);
    }

    /**
     * Adds up goodsNum over the shop's goods; it returns 0 for an empty list.
     */
    private int getSumNum(ShoppingCarListBean.DataBean.ListBeanX item) {
        int shopSumNum = 0;
        for (int i = 0; i < item.list.size(); i++) {
            ShoppingCarListBean.DataBean.ListBeanX.ListBean listBean = item.list.get(i);
            shopSumNum += listBean.goodsNum;

        }

        return shopSumNum;
    }

    /**
     * Builds the shop subtotal as a decimal string starting from "0", adding one line amount per
     * good at scale 2. The unit price is prefPrice when it is present and price otherwise.
     */
    private String getSumPrice(ShoppingCarListBean.DataBean.ListBeanX item) {
        String shopSumPrice = "0";
        for (int i = 0; i < item.list.size(); i++) {
            ShoppingCarListBean.DataBean.ListBeanX.ListBean listBean = item.list.get(i);

            //表示有5件价
            if (!TextUtils.isEmpty(listBean.specialPrice)) {
                //有5件价
                int pairs = listBean.goodsNum / 2;
                // When specialPrice is set, each pair of units costs specialPrice and a leftover
                // single costs the unit price. For example, goodsNum 5, specialPrice 30 and price
                // 20 give 2 pairs and 1 single, so 2*30+1*20 = 80.00.
                int singles = listBean.goodsNum % 2;
                Double unitPrice;
                if (TextUtils.isEmpty(listBean.prefPrice)) {
                    unitPrice = Double.valueOf(listBean.price);
                } else {
                    unitPrice = Double.valueOf(listBean.prefPrice);
                }
                // Locale.US keeps a dot as the decimal separator whatever the device locale, so
                // BigDecimalUtil receives a string it can parse.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String format = df.format(pairs * Double.valueOf(listBean.specialPrice) + singles * unitPrice);
                shopSumPrice = BigDecimalUtil.add(shopSumPrice, format, 2);
                Log.i("lxk", "getAllSelectState: " + format);
            } else {
                //没有5件价
                String mul = BigDecimalUtil.mul(TextUtils.isEmpty(listBean.prefPrice) ? listBean.price : listBean.prefPrice, String.valueOf(listBean.goodsNum), 2);
                // Without a pair price, the line amount is unit price times quantity, e.g. "9.90"
                // x 3 = "29.70".
                shopSumPrice = BigDecimalUtil.add(shopSumPrice, mul, 2);
                Log.i("lxk", "getAllSelectState: " + mul);
            }
        }

        return shopSumPrice;
    }

    /**
     * Fills the static section titles from the loaded language data; the contact-shop view is
     * wired to onClick but stays hidden.
     */
    private void initTitleView(CommonHolder holder, int position) {
        TextView xiaojiTv = holder.getText(R.id.tv_title_xiaoji);
        xiaojiTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.subtotal);
        final TextView tvContactShop = holder.getText(R.id.tv_contact_shop);
        tvContactShop.setVisibility(View.GONE);
        tvContactShop.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.contactMerchant);
        tvContactShop.setTag(position);
        tvContactShop.setOnClickListener(BuyNowAdapter.this);
        TextView numTv = holder.getText(R.id.tv_title_num);
        numTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.count);
        TextView couponTv = holder.getText(R.id.tv_title_coupon);
        couponTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.coupon);
        TextView deliveryTv = holder.getText(R.id.tv_title_delivery);
        deliveryTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.expectedDeliveryTime);
        TextView remarksTv = holder.getText(R.id.tv_title_remarks);
        remarksTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.remark);
    }

    /**
     * Runs on every bind, so each row gets a new vertical layout and a new inner adapter.
     */
    private void initRecycler(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtil.getResources().getDrawable(R.drawable.shape_decoration_line));
        // Recycled RecyclerViews keep their decorations, so the divider is added only once to
        // avoid stacked lines.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(decoration);
        }
        mBuyNowItemAdapter = new BuyNowItemAdapter();
        recyclerview.setAdapter(mBuyNowItemAdapter);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position set during bind; only the three views wired in this adapter
        // reach this method.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.ll_delivery:
                if (mListener != null) {
                    mListener.clickDelivery(position);
                }
                break;
            case R.id.tv_contact_shop:
                if (mListener != null) {
                    mListener.clickContactShop(position);
                }
                break;
            case R.id.ll_coupon:
                if (mListener != null) {
                    // Passes the subtotal cached on the bean by the last bind of this row.
                    mListener.clickCoupon(position, getItem(position).itemSumPrice);
                }
                break;
        }
    }

    public void setOnBuyNowAdapterListener(OnBuyNowAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host screen to open delivery, contact and coupon choices for the given
     * row.
     */
    public interface OnBuyNowAdapterListener {
        void clickDelivery(int position);

        void clickContactShop(int position);

        void clickCoupon(int position, String sumPrice);
    }

    /**
     * It is an inner class so it can use the outer mContext and mLanguageResultBean.
     */
    public class BuyNowItemAdapter extends BaseRecyclerAdapter<ShoppingCarListBean.DataBean.ListBeanX.ListBean> {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_buy_now_good;
        }

        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            ImageView ivIcon = holder.getImage(R.id.iv_icon);
            TextView tvTitle = holder.getText(R.id.tv_title);
            TextView tvType = holder.getText(R.id.tv_type);
            TextView tvPrice = holder.getText(R.id.tv_price);
            TextView tvItemNum = holder.getText(R.id.tv_item_num);
            TextView tvGoodPriceMany = holder.getText(R.id.tv_good_price_many);
            final TextView tv_good_price_original = holder.getText(R.id.tv_good_price_original);
            ShoppingCarListBean.DataBean.ListBeanX.ListBean item = getItem(position);
            // Loads the product image cropped to fill the view with rounded corners, showing a
            // default picture until it arrives.
            Glide.with(mContext).load(item.goodsImgUrl).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_default).transforms(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.normal_10dp))))
                    .into(ivIcon);
            tvTitle.setText(item.goodsName);
            tvType.setText(item.style);
            // Shows the preferential price when it is present, otherwise the regular price.
            tvPrice.setText(mLanguageResultBean.other.pecuniaryUnit + (TextUtils.isEmpty(item.prefPrice) ? item.price : item.prefPrice));
            tvItemNum.setText(mContext.getString(R.string.shuliang2, "" + item.goodsNum));
            tv_good_price_original.setVisibility(View.VISIBLE);

                tv_good_price_original.setText(mLanguageResultBean.productdetails_inStoreconsumption.preferentialPrice + ":" + mLanguageResultBean.other.pecuniaryUnit + item.price);
                // setFlags replaces all existing paint flags, which clears anti-aliasing, so the
                // next line turns it back on.
                tv_good_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tv_good_price_original.getPaint().setAntiAlias(true);//抗锯齿
                tv_good_price_original.setText(mLanguageResultBean.productdetails_inStoreconsumption.originalCost + ":" + mLanguageResultBean.other.pecuniaryUnit + item.price);

            // The pair-price line appears only for goods that have a specialPrice, the same
            // condition getSumPrice uses to price in pairs.
            if (TextUtils.isEmpty(item.specialPrice)) {
                tvGoodPriceMany.setVisibility(View.GONE);
            } else {
                tvGoodPriceMany.setVisibility(View.VISIBLE);
                tvGoodPriceMany.setText(mLanguageResultBean.HomePage.fivePrice + ": " + mLanguageResultBean.other.pecuniaryUnit + item.specialPrice);
            }
        }
    }
}
