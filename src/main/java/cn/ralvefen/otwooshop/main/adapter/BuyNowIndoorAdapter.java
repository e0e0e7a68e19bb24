/*
 * Binds a buy-now order: each row is one shop with one good, a nested single-entry goods list, a
 * quantity selector, a coupon, a dine-in or takeaway choice, a remarks box and a total. User edits
 * are written straight back into the row's item (goodRemark, number, deliveType, itemSumPrice), so
 * the caller can read the order from the data afterwards. Coupon, delivery and contact-shop taps
 * all go through this class's onClick. That method reads the row position from the view's tag and
 * forwards it to OnBuyNowAdapterListener.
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
import cn.ralvefen.otwooshop.main.widget.SelectNumView;
import cn.ralvefen.otwooshop.shopcar.bean.BuyNowItemBean;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class BuyNowIndoorAdapter extends BaseRecyclerAdapter<GoodsDetailsBean.DataBean> implements View.OnClickListener {
    private final Context mContext;
    private final LanguageResultBean mLanguageResultBean;
    /**
     * Stays null until setOnBuyNowAdapterListener is called. Until then, coupon, delivery and
     * contact taps do nothing.
     */
    private OnBuyNowAdapterListener mListener;
    /**
     * Holds the nested adapter of the row bound most recently. initRecycler replaces it on each
     * bind, and the end of onBindViewHolder fills it right after.
     */
    private BuyNowItemAdapter mBuyNowItemAdapter;
    /**
     * Default quantity, copied into an item on bind when it has no quantity yet. Each row then
     * keeps its own quantity in its item.
     */
    private int number = 1;

    public BuyNowIndoorAdapter(Context context) {
        mContext = context;
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_buy_now_indoor;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        TextView tvShopName = holder.getText(R.id.tv_shop_name);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        final TextView tvItemSumPrice = holder.getText(R.id.tv_item_sum_price);
        final TextView tvSumNum = holder.getText(R.id.tv_sum_num);
        final TextView tvSumPrice = holder.getText(R.id.tv_sum_price);
        View llCoupon = holder.getView(R.id.ll_coupon);
        TextView tvCoupon = holder.getText(R.id.tv_coupon);
        View llDelivery = holder.getView(R.id.ll_delivery);
        final EditText etRemarks = (EditText) holder.getView(R.id.et_remarks);
        final TextView tvContactShop = holder.getText(R.id.tv_contact_shop);
        final TextView daodian_tv = holder.getText(R.id.daodian_tv);
        final TextView dabao_tv = holder.getText(R.id.dabao_tv);

        initTitleView(holder);

        // The EditText may come from a recycled holder. Its previous watcher, kept in the tag, is
        // removed first; otherwise setText would run the old watcher and write this row's remark
        // into another row's item, and watchers would pile up.
        Object tag = etRemarks.getTag();
        if (tag instanceof TextWatcher) {
            etRemarks.removeTextChangedListener((TextWatcher) tag);
        }
        // The text is set before the new watcher is attached, so filling in the saved remark does
        // not write it back.
        etRemarks.setText(getItem(position).goodRemark);
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to the item at the position captured when the row was bound.
                getItem(position).goodRemark = s.toString();
                Log.e("BuyNowAdapter", "," + "edittext:" + s.toString());
            }
        };
        etRemarks.addTextChangedListener(mTextWatcher);
        etRemarks.setTag(mTextWatcher);

        // These tags carry the row position that onClick reads back. All three views share this
        // listener.
        tvContactShop.setTag(position);
        tvContactShop.setOnClickListener(this);
        llDelivery.setTag(position);
        llDelivery.setOnClickListener(this);
        llCoupon.setTag(position);
        llCoupon.setOnClickListener(this);
        initRecycler(recyclerView);

        final GoodsDetailsBean.DataBean item = getItem(position);
        tvShopName.setText(item.shortName);

        // The unit price is prefPrice when it is present, otherwise price. It is stored in
        // itemSumPrice, and every price below is computed from it.
        if (TextUtils.isEmpty(item.prefPrice)) {
            item.itemSumPrice = item.price;
        } else {
            item.itemSumPrice = item.prefPrice;
        }
        // A quantity below 1, such as 0 on an item that has never been bound, is replaced by the
        // default of 1. A quantity already chosen is kept when the row is rebound.
        if (item.number < 1) {
            item.number = number;
        }

        SelectNumView snvSelectNum = (SelectNumView) holder.getView(R.id.snv_select_num);
        snvSelectNum.setNum(item.number);
        // Each step saves the new quantity in the item and updates the count label. It also
        // recomputes the total as unit price × quantity minus coupon, to two decimals, and shows
        // 0.00 when the comparison with zero fails.
        snvSelectNum.setOnSelectNumViewListener(new SelectNumView.OnSelectNumViewListener() {
            @Override
            public void add(int num) {
                Log.i("lxk", "add: " + num);
                item.number = num;
                tvSumNum.setText(mLanguageResultBean.other.sum + num + mLanguageResultBean.other.unitGood);

                // For example, itemSumPrice "12.5", quantity 3 and coupon "5" give 37.5 − 5, so
                // the total shows 32.50.
                String sub = BigDecimalUtil.sub(String.valueOf(Double.valueOf(item.itemSumPrice) * item.number), item.coupon, 2);
                if (BigDecimalUtil.compare(sub, "0")) {
                    tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + sub);
                } else {
                    tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + "0.00");
                }
            }

            @Override
            public void less(int num) {
                // The same steps as add, for a decrease.
                item.number = num;
                tvSumNum.setText(mLanguageResultBean.other.sum + num + mLanguageResultBean.other.unitGood);
                String sub = BigDecimalUtil.sub(String.valueOf(Double.valueOf(item.itemSumPrice) * item.number), item.coupon, 2);
                if (BigDecimalUtil.compare(sub, "0")) {
                    tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + sub);
                } else {
                    tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + "0.00");
                }
            }
        });
        // Localized labels for the two pickup choices and the section title.
        dabao_tv.setText(mLanguageResultBean.buyImmediately.dabao);
        daodian_tv.setText(mLanguageResultBean.buyImmediately.daodian);
        holder.setText(R.id.type_tv, mLanguageResultBean.buyImmediately.dinner);
        // Each bind shows the item's choice (daodian until dabao is tapped); deliveType only
        // changes on a tap: 2 for daodian, 3 for dabao.
        daodian_tv.setSelected(item.deliveType != 3);
        dabao_tv.setSelected(item.deliveType == 3);
        // Tapping the chosen option again does nothing. Tapping the other option swaps the
        // selection and records its code in the item.
        daodian_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!daodian_tv.isSelected()) {
                    daodian_tv.setSelected(true);
                    dabao_tv.setSelected(false);
                    item.deliveType = 2;
                }
            }
        });
        dabao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dabao_tv.isSelected()) {
                    daodian_tv.setSelected(false);
                    dabao_tv.setSelected(true);
                    item.deliveType = 3;
                }
            }
        });
        // Multiplying by "1" runs the unit price through the same two-decimal formatting as the
        // totals.
        tvItemSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + BigDecimalUtil.mul(item.itemSumPrice, "1", 2));
        // With a coupon, the label shows its amount, and the total is unit price × quantity minus
        // the coupon, shown as 0.00 when the comparison with zero fails.
        if (!TextUtils.isEmpty(item.coupon)) {
            tvCoupon.setText(mContext.getString(R.string.coupon_price, item.coupon));
            String sub = BigDecimalUtil.sub(String.valueOf(Double.valueOf(item.itemSumPrice) * item.number), item.coupon, 2);
            if (BigDecimalUtil.compare(sub, "0")) {
                tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + sub);
            } else {
                tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + "0.00");
            }
        } else {
            tvCoupon.setText("");
            // Without a coupon the total is unit price × quantity, kept to two decimals.
            tvSumPrice.setText(mLanguageResultBean.other.pecuniaryUnit + BigDecimalUtil.mul(item.itemSumPrice, String.valueOf(item.number), 2));

        }

        // The nested list always holds exactly one entry: this good at its unit price, with
        // quantity "1". The chosen quantity is kept only in item.number.
        ArrayList<BuyNowItemBean> buyNowItemBeans = new ArrayList<>();
        BuyNowItemBean buyNowItemBean = new BuyNowItemBean();
        buyNowItemBean.img = item.imgUrl;
        buyNowItemBean.type = item.typeName;
        buyNowItemBean.title = item.name;
        buyNowItemBean.goodNum = "1";
        if (TextUtils.isEmpty(item.prefPrice)) {
            buyNowItemBean.goodPrice = item.price;
        } else {
            buyNowItemBean.goodPrice = item.prefPrice;
        }
        buyNowItemBeans.add(buyNowItemBean);
        // Relies on initRecycler having just put a new adapter on this row's list into
        // mBuyNowItemAdapter.
        mBuyNowItemAdapter.setNewData(buyNowItemBeans);
    }

    /**
     * 初始化标题提示文字
     *
     * @param holder
     */
    private void initTitleView(CommonHolder holder) {
        // Fills the row's static captions from the localized labels. The remarks caption comes
        // from the physical-delivery section of the language data.
        TextView numTitleTv = holder.getText(R.id.tv_title_num);
        TextView couponTitleTv = holder.getText(R.id.tv_title_coupon);
        TextView sumPriceTitleTv = holder.getText(R.id.tv_title_sum_price);
        numTitleTv.setText(mLanguageResultBean.buyImmediately.count);
        couponTitleTv.setText(mLanguageResultBean.buyImmediately.coupon);
        sumPriceTitleTv.setText(mLanguageResultBean.buyImmediately.total + ":");
        TextView remarksTv = holder.getText(R.id.tv_title_remarks);
        remarksTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.remark);
    }

    private void initRecycler(RecyclerView recyclerview) {
        // A recycled list already has its layout manager and divider, so they are added only on
        // its first bind to avoid stacking dividers. The adapter, however, is replaced on every
        // bind.
        if (recyclerview.getLayoutManager() == null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setDrawable(ResUtil.getResources().getDrawable(R.drawable.shape_decoration_line));
            recyclerview.addItemDecoration(dividerItemDecoration);
        }
        mBuyNowItemAdapter = new BuyNowItemAdapter();
        recyclerview.setAdapter(mBuyNowItemAdapter);
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set during bind, unboxed here, and mData is indexed by it.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.ll_coupon://选择优惠券
                if (mListener != null) {
                    Log.i("lxk", "onClick: " + String.valueOf(Double.valueOf(mData.get(position).itemSumPrice) * mData.get(position).number));
                    // Passes the subtotal before any coupon, unit price × the row's quantity,
                    // e.g. 12.5 × 3 gives "37.5".
                    mListener.clickCoupon(position, String.valueOf(Double.valueOf(mData.get(position).itemSumPrice) * mData.get(position).number));
                }
                break;
            case R.id.ll_delivery://自提
                if (mListener != null) {
                    // Delivery and contact-shop taps pass only the position. The listener looks up
                    // whatever else it needs.
                    mListener.clickDelivery(position);
                }
                break;
            case R.id.tv_contact_shop://联系卖家
                if (mListener != null) {
                    mListener.clickContactShop(position);
                }
                break;
        }
    }

    /**
     * Inner (non-static) so it can use the outer adapter's context and localized currency unit. It
     * shows one line per good: image, title, type, unit price and quantity.
     */
    public class BuyNowItemAdapter extends BaseRecyclerAdapter<BuyNowItemBean> {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_buy_now_good;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(CommonHolder holder, int position) {
            ImageView ivIcon = holder.getImage(R.id.iv_icon);
            TextView tvTitle = holder.getText(R.id.tv_title);
            TextView tvType = holder.getText(R.id.tv_type);
            TextView tvPrice = holder.getText(R.id.tv_price);
            TextView tvItemNum = holder.getText(R.id.tv_item_num);
            final BuyNowItemBean item = getItem(position);
            // The image is center-cropped and given rounded corners of the normal_10dp dimension.
            // A placeholder shows while it loads.
            Glide.with(mContext).load(item.img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_default).transforms(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.normal_10dp)))).into(ivIcon);
            tvTitle.setText(item.title);
            tvType.setText(item.type);
            tvPrice.setText(mLanguageResultBean.other.pecuniaryUnit + item.goodPrice);
            // The quantity goes into the shuliang2 string resource as its format argument.
            tvItemNum.setText(mContext.getString(R.string.shuliang2, item.goodNum));

        }
    }

    /**
     * Replaces any previous listener. Passing null turns the three tap callbacks off again.
     */
    public void setOnBuyNowAdapterListener(OnBuyNowAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the screen that owns this adapter. Every callback receives the row position
     * read from the tapped view's tag.
     */
    public interface OnBuyNowAdapterListener {
        /**
         * 选择优惠券
         *
         * @param postion
         * @param sumPrice 总价格
         */
        void clickCoupon(int postion, String sumPrice);

        /**
         * 自提
         *
         * @param position
         */
        void clickDelivery(int position);

        /**
         * 联系卖家
         *
         * @param position
         */
        void clickContactShop(int position);
    }
}
