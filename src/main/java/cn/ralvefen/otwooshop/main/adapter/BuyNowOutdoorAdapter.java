/*
 * Binds each goods entry into an order card with the shop name, a nested one-row list of the item,
 * the quantity, a computed subtotal, a coupon-adjusted total, the delivery time and an editable
 * remark. Callers must fill it through the three-argument setNewData, which stores the
 * specification and quantity that every row and the nested adapter read. Binding writes
 * itemSumPrice and goodRemark back into the data beans, and the coupon click later reads that
 * itemSumPrice. Taps on the delivery, coupon and contact views all go through the shared onClick,
 * which reads the row position from the view tag and forwards it to the listener.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.shopcar.bean.BuyNowItemBean;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 户外商品
 */
public class BuyNowOutdoorAdapter extends BaseRecyclerAdapter<GoodsDetailsBean.DataBean> implements View.OnClickListener {
    private final Context mContext;
    /**
     * Fetched once in the constructor; every label and currency text comes from this object, so a
     * later language change is not picked up by this adapter instance.
     */
    private final LanguageResultBean mLanguageResultBean;
    private OnBuyNowAdapterListener mListener;
    /**
     * Null until the three-argument setNewData runs, and the nested row dereferences its style
     * when it binds.
     */
    private GoodsDetailsBean.DataBean.ListBean mSpecification;
    /**
     * One quantity for every row: it multiplies the price, fills the count views and appears as
     * "x" plus the number in the nested row.
     */
    private int mBuyNum;
    /**
     * Replaced by initRecycler on every bind, so it only holds the nested adapter of the row bound
     * most recently, which is filled at the end of that same bind.
     */
    private BuyNowItemAdapter mBuyNowItemAdapter;

    public BuyNowOutdoorAdapter(Context context) {
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
        mContext = context;
    }

    /**
     * The specification and quantity are stored before the list reaches the base class, so they
     * are already set whenever rows are bound.
     */
    public void setNewData(ArrayList<GoodsDetailsBean.DataBean> data, GoodsDetailsBean.DataBean.ListBean specification, int buyNum) {
        this.mSpecification = specification;
        this.mBuyNum = buyNum;
        super.setNewData(data);
    }

    @Override
    public void setNewData(List<? extends GoodsDetailsBean.DataBean> data) {
        // Throws so the list can never be set without the specification and quantity the binding
        // depends on.
        throw new RuntimeException("使用重写的方法setNewData赋值");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_buy_now;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        TextView tvShopName = holder.getText(R.id.tv_shop_name);
        RecyclerView recyclerview = holder.getView(R.id.recyclerview);
        TextView tvItemSumPrice = holder.getText(R.id.tv_item_sum_price);
        TextView tvSumNum = holder.getText(R.id.tv_sum_num);
        TextView tvSumPrice = holder.getText(R.id.tv_sum_price);
        View llCoupon = holder.getView(R.id.ll_coupon);
        TextView tvCoupon = holder.getText(R.id.tv_coupon);
        View llDelivery = holder.getView(R.id.ll_delivery);
        TextView tvDelivery = holder.getText(R.id.tv_delivery);
        EditText etRemarks = holder.getView(R.id.et_remarks);
        TextView tvNum = holder.getText(R.id.tv_num);

        //titleview设置
        initTitleView(holder, position);

        etRemarks.setHint(mLanguageResultBean.other.pleaseEnter);
        // 在赋值之前移除EditText原来的TextWatcher.
        if (etRemarks.getTag() instanceof TextWatcher)
            etRemarks.removeTextChangedListener((TextWatcher) etRemarks.getTag());
        // The saved remark is written before the new watcher is attached, so loading it does not
        // fire a write-back; the watcher removed above captured an older position and would
        // otherwise copy this text into a different item's goodRemark.
        etRemarks.setText(getItem(position).goodRemark);
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to the item at the position captured at bind time, which is why each
                // recycled EditText has its watcher swapped on every bind.
                getItem(position).goodRemark = s.toString();
                Log.e("BuyNowAdapter", "," + "edittext:" + s.toString());

            }
        };
        etRemarks.addTextChangedListener(textWatcher);
        // Keeping the watcher in the tag lets the next bind of this recycled view find it and
        // remove it.
        etRemarks.setTag(textWatcher);
        // The delivery, coupon and contact views carry their row position as an Integer tag, and
        // onClick reads it back.
        llDelivery.setTag(position);
        llDelivery.setOnClickListener(this);
        llCoupon.setTag(position);
        llCoupon.setOnClickListener(this);
        // The nested list gets a new layout manager and a new adapter on every bind.
        initRecycler(recyclerview);

        GoodsDetailsBean.DataBean dataBean = getItem(position);
        tvShopName.setText(dataBean.shortName);
        //有特价时,每两件按特价算,余下的按单价算
        if (!TextUtils.isEmpty(dataBean.specialPrice)) {
            // Example: mBuyNum 5, specialPrice "30", prefPrice empty, price "20" gives pairs 2 and
            // singles 1, so 2*30 + 1*20 = 80, stored as "80.00".
            int pairs = mBuyNum / 2;
            int singles = mBuyNum % 2;
            Double unitPrice;
            if (TextUtils.isEmpty(dataBean.prefPrice))
                unitPrice = Double.valueOf(dataBean.price);
            else
                unitPrice = Double.valueOf(dataBean.prefPrice);
            // Locale.US keeps '.' as the decimal point whatever the device locale; a locale such
            // as German would otherwise format "0.00" with a comma.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // The subtotal is stored on the bean, not only shown, because the coupon click passes
            // it to the listener.
            dataBean.itemSumPrice = df.format(pairs * Double.valueOf(dataBean.specialPrice) + singles * unitPrice);
        }
        else if (TextUtils.isEmpty(dataBean.prefPrice)) {   //如果优惠价为空,用原价
            // With no special price, the subtotal is the unit price times the quantity, computed
            // through BigDecimalUtil with 2 as its third argument.
            dataBean.itemSumPrice = BigDecimalUtil.mul(dataBean.price, String.valueOf(mBuyNum), 2);
        } else
            //优惠价不为空
            dataBean.itemSumPrice = BigDecimalUtil.mul(dataBean.prefPrice, String.valueOf(mBuyNum), 2);
        tvItemSumPrice.setText(mContext.getString(R.string.price_, dataBean.itemSumPrice));
        // The empty-string prefix makes this a text value; TextView.setText(int) would treat a
        // bare int as a string resource id.
        tvNum.setText("" + mBuyNum);
        tvSumNum.setText(mLanguageResultBean.other.sum + mBuyNum + mLanguageResultBean.other.unitGood);
        //如果优惠券不为空,本单总金额要减去优惠券金额
        if (!TextUtils.isEmpty(dataBean.coupon)) {
            tvCoupon.setText(mContext.getString(R.string.coupon_price, dataBean.coupon));
            // The coupon amount is subtracted from the subtotal stored just above; the branch
            // below chooses between this result and "0.00".
            String result = BigDecimalUtil.sub(dataBean.itemSumPrice, dataBean.coupon, 2);
            //如果优惠券大于订单总额,把本单总额设为0
            if (BigDecimalUtil.compare(result, "0"))
                tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + result);
            else
                tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + "0.00");
        } else {
            // Both branches set the coupon and total views, so a recycled card never keeps an
            // earlier row's values.
            tvCoupon.setText("");
            tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + dataBean.itemSumPrice);
        }
        if (!TextUtils.isEmpty(dataBean.deliveryTime))
            tvDelivery.setText(dataBean.deliveryTime);
        else
            tvDelivery.setText("");

        // The nested list always holds exactly one entry, built from this goods item.
        ArrayList<BuyNowItemBean> buyNowItemBeans = new ArrayList<>();
        BuyNowItemBean buyNowItemBean = new BuyNowItemBean();
        buyNowItemBean.img = dataBean.imgUrl;
        buyNowItemBean.type = dataBean.typeName;
        buyNowItemBean.title = dataBean.name;
        // goodNum is fixed at "1", while the nested row shows mBuyNum as its count.
        buyNowItemBean.goodNum = "1";
        if (TextUtils.isEmpty(dataBean.prefPrice))
            buyNowItemBean.goodPrice = dataBean.price;
        else
            buyNowItemBean.goodPrice = dataBean.prefPrice;
        // When specialPrice is empty, the nested row hides its multi-price line.
        buyNowItemBean.goodPriceMany = dataBean.specialPrice;
        buyNowItemBeans.add(buyNowItemBean);
        mBuyNowItemAdapter.setNewData(buyNowItemBeans);
    }

    /**
     * Fills the fixed section labels from the language data; the contact view is also made visible
     * and tagged with the position so onClick can report it.
     */
    private void initTitleView(CommonHolder holder, int position) {
        TextView xiaojiTv = holder.getText(R.id.tv_title_xiaoji);
        xiaojiTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.subtotal);

        TextView tvContactShop = holder.getText(R.id.tv_contact_shop);
        tvContactShop.setVisibility(View.VISIBLE);
        tvContactShop.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.contactMerchant);
        tvContactShop.setTag(position);
        tvContactShop.setOnClickListener(this);

        TextView numTv = holder.getText(R.id.tv_title_num);
        numTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.count);

        TextView couponTv = holder.getText(R.id.tv_title_coupon);
        couponTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.coupon);

        TextView deliveryTv = holder.getText(R.id.tv_title_delivery);
        deliveryTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.expectedDeliveryTime);
        TextView remarksTv = holder.getText(R.id.tv_title_remarks);
        remarksTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.remark);
    }

    private void initRecycler(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResUtil.getResources().getDrawable(R.drawable.shape_decoration_line));
        // A divider is created on every bind but only added to an empty list, so a recycled row
        // does not stack dividers.
        if (recyclerview.getItemDecorationCount() == 0)
            recyclerview.addItemDecoration(dividerItemDecoration);
        mBuyNowItemAdapter = new BuyNowItemAdapter();
        recyclerview.setAdapter(mBuyNowItemAdapter);
    }

    @Override
    public void onClick(View v) {
        // Every view routed here had an Integer position set as its tag during binding, and the
        // cast unboxes it.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.ll_delivery:
                // With no listener set, taps do nothing.
                if (mListener != null)
                    mListener.clickDelivery(position);
                break;
            case R.id.ll_coupon:
                // The total passed is the itemSumPrice from this row's most recent bind, not a
                // fresh computation.
                if (mListener != null)
                    mListener.clickCoupon(position, mData.get(position).itemSumPrice);
                break;
            case R.id.tv_contact_shop:
                if (mListener != null)
                    mListener.clickContactShop(position);
                break;
        }
    }

    public void setOnBuyNowAdapterListener(OnBuyNowAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Each callback receives the adapter position taken from the tapped view's tag.
     */
    public interface OnBuyNowAdapterListener {
        void clickDelivery(int position);

        void clickCoupon(int position, String totalPrice);

        void clickContactShop(int position);
    }

    //购物项适配器
    public class BuyNowItemAdapter extends BaseRecyclerAdapter<BuyNowItemBean> {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_buy_now_good;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            ImageView ivIcon = holder.getImage(R.id.iv_icon);
            TextView tvTitle = holder.getText(R.id.tv_title);
            TextView tvType = holder.getText(R.id.tv_type);
            TextView tvPrice = holder.getText(R.id.tv_price);
            TextView tvItemNum = holder.getText(R.id.tv_item_num);
            TextView tvGoodPriceMany = holder.getText(R.id.tv_good_price_many);

            BuyNowItemBean buyNowItemBean = getItem(position);
            // The image is cached on disk in both original and transformed form, centre-cropped
            // first and then given rounded corners with the radius of the normal_10dp dimension.
            Glide.with(mContext).load(buyNowItemBean.img).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_default)
                    .transforms(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.normal_10dp))))
                    .into(ivIcon);
            tvTitle.setText(buyNowItemBean.title);
            // The type text comes from the shared specification's style, not from the item's own
            // type field.
            tvType.setText(mSpecification.style);
            tvPrice.setText(mLanguageResultBean.buyImmediately.preferentialPrice + ":" + mLanguageResultBean.other.pecuniaryUnit + buyNowItemBean.goodPrice);
            tvItemNum.setText("x" + mBuyNum);
            // Visibility is set in both branches, so a recycled row shows or hides the line
            // correctly.
            if (TextUtils.isEmpty(buyNowItemBean.goodPriceMany))
                tvGoodPriceMany.setVisibility(View.GONE);
            else {
                tvGoodPriceMany.setVisibility(View.VISIBLE);
                tvGoodPriceMany.setText(mLanguageResultBean.HomePage.fivePrice + ": " + mLanguageResultBean.other.pecuniaryUnit + buyNowItemBean.goodPriceMany);
            }
        }
    }
}
