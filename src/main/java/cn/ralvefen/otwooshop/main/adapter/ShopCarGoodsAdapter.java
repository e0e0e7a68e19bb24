/*
 * Shows the shopping cart grouped by shop: each shop row has a name, a contact button and a nested
 * list of its goods with a checkbox and a quantity picker. Selection and quantity changes write
 * into the goods beans and then call getAllSelectState, which rescans every shop, recomputes the
 * item count and total price, and reports them with the all-selected flag to
 * OnShopCarGoodsAdapterListener. setNewData clears every selection, and appendData keeps
 * everything selected when the cart was fully selected. The listener must be set before data is
 * given, because that report is made without a null check.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.main.widget.SelectNumView;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopCarGoodsAdapter extends BaseRecyclerAdapter<ShoppingCarListBean.DataBean.ListBeanX> {
    /**
     * Adapter-wide, not per row: once the first nested list gets its divider in initRecycler,
     * later nested lists get none from there.
     */
    private boolean isAddItemDecoration = false;
    private OnShopCarGoodsAdapterListener mListener;
    private ShopCarGoodsItemAdapter mShopCarGoodsItemAdapter;
    /**
     * Rebuilt by getAllSelectState with one single-entry map per selected goods item, keyed by
     * shop index with the goods index as value.
     */
    private List<Map<Integer, Integer>> selectPositionMap;
    /**
     * Kept as a decimal string so totals are added through BigDecimalUtil rather than in double.
     */
    private String sumPrice = "0";//总价
    private int sumNum = 0;//总数
    /**
     * True only when every goods item in every shop is selected, and also when the cart holds no
     * goods.
     */
    private boolean isAllSelectState = false;
    private final Context mContext;
    private final LanguageResultBean mLanguageResultBean;

    public ShopCarGoodsAdapter(Context context) {
        mContext = context;
        isAddItemDecoration = false;
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
    }

    @Override
    public void setNewData(List<? extends ShoppingCarListBean.DataBean.ListBeanX> data) {
        // New data starts with nothing selected; setAllSelect(false) clears each isSelect flag and
        // reports zero totals.
        super.setNewData(data);
        setAllSelect(false);
    }

    @Override
    public void appendData(List<? extends ShoppingCarListBean.DataBean.ListBeanX> data) {
        super.appendData(data);
        // Newly appended goods join a full selection; otherwise their own isSelect flags stand and
        // totals stay as last reported until the next change.
        if (isAllSelectState) {
            setAllSelect(true);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shop_car_goods;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView shopNameTv = holder.getText(R.id.tv_shop_name);
        TextView contactShopTv = holder.getText(R.id.tv_contact_shop);
        RecyclerView recyclerview = (RecyclerView) holder.getView(R.id.recyclerview);
        // Builds a fresh goods adapter for this row and stores it in mShopCarGoodsItemAdapter,
        // which is filled a few lines below.
        initRecycler(recyclerview);
        ShoppingCarListBean.DataBean.ListBeanX item = getItem(position);
        shopNameTv.setText(item.fullName);
        mShopCarGoodsItemAdapter.setNewData(item.list);
        // Opens a private RongIM chat with the shop, using its rongCloudId as the target and
        // shortName as the title.
        contactShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系商家
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, item.rongCloudId, item.shortName);

            }
        });
    }

    /**
     * 获取子item的选择值状态和数量
     */
    private void getAllSelectState() {
        // Totals are rebuilt from scratch on each call, so they follow the current isSelect and
        // goodsNum values in mData.
        sumPrice = "0.00";
        sumNum = 0;
        // Starts true and is cleared by the first unselected goods item found in any shop.
        isAllSelectState = true;
        selectPositionMap = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            List<ShoppingCarListBean.DataBean.ListBeanX.ListBean> list = mData.get(i).list;
            for (int j = 0; j < list.size(); j++) {
                if (!list.get(j).isSelect) {
                    isAllSelectState = false;
                } else {
                    ShoppingCarListBean.DataBean.ListBeanX.ListBean bean = list.get(j);
                    sumNum += list.get(j).goodsNum;
                    //判断是否有多件价格
                    if (!TextUtils.isEmpty(bean.specialPrice)) {
                        //有多件价格
                        int pairs = list.get(j).goodsNum / 2;//按多件价格计算的组数
                        // Pair pricing: goodsNum 5 gives 2 pairs at specialPrice and 1 single at the
                        // unit price. With specialPrice 30 and unit 20 the line is 2*30 + 1*20 =
                        // 80.00.
                        int singles = list.get(j).goodsNum % 2;//剩余按单价计算的件数
                        // The single-item price is prefPrice when present, otherwise price; both
                        // strings must parse as numbers here.
                        Double unitPrice = TextUtils.isEmpty(bean.prefPrice) ? Double.valueOf(bean.price) : Double.valueOf(bean.prefPrice);
                        // US symbols force a dot as the decimal separator, so the formatted string
                        // stays parseable by BigDecimalUtil whatever the device locale; otherwise
                        // a comma could appear.
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // The pair total is computed in double and then rounded to two decimals by
                        // the format, using DecimalFormat's default half-even rounding.
                        String newPrice = df.format(pairs * Double.valueOf(bean.specialPrice) + singles * unitPrice);
                        sumPrice = BigDecimalUtil.add(sumPrice, newPrice, 2);
                        Log.i("lxk", "getAllSelectState: " + newPrice);
                    } else {
                        //无多件价格
                        String unitPrice = TextUtils.isEmpty(bean.prefPrice) ? bean.price : bean.prefPrice;
                        String allPrice = BigDecimalUtil.mul(unitPrice, String.valueOf(bean.goodsNum), 2);
                        sumPrice = BigDecimalUtil.add(sumPrice, allPrice, 2);
                        Log.i("lxk", "getAllSelectState: " + allPrice);
                    }
                    // Records where the selected goods item sits, e.g. the second goods item of
                    // the first shop is stored as {0=1}.
                    HashMap<Integer, Integer> map = new HashMap<>();
                    map.put(i, j);
                    selectPositionMap.add(map);
                }
            }
        }
        // Called on every recompute, including from setNewData, with no null check, so
        // setOnShopCarGoodsAdapterListener must come first.
        mListener.setAllSelect(isAllSelectState, sumPrice, sumNum);
    }

    /**
     * 是否全选，isAllSelect
     */
    public void setAllSelect(boolean isAllSelect) {
        // Sets every goods item's isSelect to the flag; the totals are then worked out as for a
        // single selection. An empty cart leaves isAllSelectState true even when the flag is false.
        sumPrice = "0.00";
        sumNum = 0;
        isAllSelectState = true;
        //设置全部子item选中状态
        for (int i = 0; i < mData.size(); i++) {
            List<ShoppingCarListBean.DataBean.ListBeanX.ListBean> list = mData.get(i).list;
            for (int j = 0; j < list.size(); j++) {
                list.get(j).isSelect = isAllSelect;
                // After the loop this equals the flag whenever at least one goods item exists.
                isAllSelectState = isAllSelect;
                // These interim totals use price only; getAllSelectState below recomputes and
                // overwrites both before anything is reported.
                if (isAllSelect) {
                    ShoppingCarListBean.DataBean.ListBeanX.ListBean bean = list.get(j);
                    sumNum += list.get(j).goodsNum;
                    String allPrice = BigDecimalUtil.mul(bean.price, String.valueOf(bean.goodsNum), 2);
                    sumPrice = BigDecimalUtil.add(sumPrice, allPrice, 2);
                }
            }
        }
        // Redraws shop rows so every nested checkbox shows the new state.
        notifyDataSetChanged();
        getAllSelectState();
    }

    private void initRecycler(RecyclerView recyclerview) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResUtil.getResources().getDrawable(R.drawable.shape_decoration_line));
        if (!isAddItemDecoration) {
            recyclerview.addItemDecoration(dividerItemDecoration);
            isAddItemDecoration = true;
        }
        // A new goods adapter per bind replaces whatever the recycled nested list showed before.
        mShopCarGoodsItemAdapter = new ShopCarGoodsItemAdapter(mContext);
        recyclerview.setAdapter(mShopCarGoodsItemAdapter);
    }


    public void setOnShopCarGoodsAdapterListener(OnShopCarGoodsAdapterListener listener) {
        mListener = listener;
    }

    public interface OnShopCarGoodsAdapterListener {
        void setAllSelect(boolean isAllSelect, String sumPrice, int sumNum);
    }

    /**
     * Non-static inner class so goods rows can call the outer getAllSelectState and read
     * mLanguageResultBean.
     */
    class ShopCarGoodsItemAdapter extends BaseRecyclerAdapter<ShoppingCarListBean.DataBean.ListBeanX.ListBean> {
        private final Context mContext;

        public ShopCarGoodsItemAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_item_shop_car_goods;
        }

        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            FrameLayout selectIv = (FrameLayout) holder.getView(R.id.iv_select);
            TextView tvTitle = holder.getText(R.id.tv_title);
            TextView tvType = holder.getText(R.id.tv_type);
            ImageView ivIcon = holder.getImage(R.id.iv_icon);
            TextView tvPrice = holder.getText(R.id.tv_price);
            SelectNumView selectNumView = (SelectNumView) holder.getView(R.id.snv_select_num);
            TextView tvGoodPriceMany = holder.getText(R.id.tv_good_price_many);
            TextView tvGoodPriceOriginal = holder.getText(R.id.tv_good_price_original);
            ShoppingCarListBean.DataBean.ListBeanX.ListBean data = getItem(position);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_default).transform(new CenterCrop());
            Glide.with(mContext).
                    load(data.goodsImgUrl).apply(requestOptions).into(ivIcon);
            tvTitle.setText(data.goodsName);
            tvType.setText(data.style);
            // Shows prefPrice when present, otherwise price, matching the unit price
            // getAllSelectState uses for totals.
            tvPrice.setText(mLanguageResultBean.other.pecuniaryUnit + (TextUtils.isEmpty(data.prefPrice) ? data.price : data.prefPrice));
            selectNumView.setNum(data.goodsNum);
            // Quantity is capped at 99 by the picker.
            selectNumView.setMaxNum(99);
            // Both callbacks store the new count in the bean at this bind-time position, then
            // recompute totals and report them.
            selectNumView.setOnSelectNumViewListener(new SelectNumView.OnSelectNumViewListener() {

                @Override
                public void add(int num) {
                    getItem(position).goodsNum = num;
                    getAllSelectState();
                }

                @Override
                public void less(int num) {
                    getItem(position).goodsNum = num;
                    getAllSelectState();
                }

            });
            selectIv.setSelected(data.isSelect);
            selectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this goods item, redraws this shop's goods list, then recomputes
                    // totals so the all-selected flag and the sums follow the tap.
                    getItem(position).isSelect = !getItem(position).isSelect;
                    notifyDataSetChanged();
                    getAllSelectState();
                }
            });
            // With a preferential price the original price is shown struck through; setFlags
            // clears anti-aliasing, hence the setAntiAlias call after it.
            if (!TextUtils.isEmpty(data.prefPrice)) {
                //有优惠价格
                tvGoodPriceOriginal.setVisibility(View.VISIBLE);
                tvGoodPriceOriginal.setText(mLanguageResultBean.productdetails_inStoreconsumption.preferentialPrice + ":" + mLanguageResultBean.other.pecuniaryUnit + data.price);
                tvGoodPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvGoodPriceOriginal.getPaint().setAntiAlias(true);
                tvGoodPriceOriginal.setText(mLanguageResultBean.productdetails_inStoreconsumption.originalCost + ":" + mLanguageResultBean.other.pecuniaryUnit + data.price);
            } else {
                tvGoodPriceOriginal.setVisibility(View.GONE);
            }
            // Visibility is set in both branches because a recycled goods row may carry an earlier
            // item's state.
            if (TextUtils.isEmpty(data.specialPrice)) {
                tvGoodPriceMany.setVisibility(View.GONE);
            } else {
                //有多件价格
                tvGoodPriceMany.setVisibility(View.VISIBLE);
                tvGoodPriceMany.setText(mLanguageResultBean.HomePage.fivePrice + ": " + mLanguageResultBean.other.pecuniaryUnit + data.specialPrice);
            }
        }
    }
}
