/*
 * Shows a bottom-anchored product options dialog with a picture, name and price, a flow-laid list
 * of option entries from SelectGoodTypeAdapter, and a quantity picker. The constructors set the
 * layout, bind views, fill labels from LanguageManager text and set up the list. setData then
 * loads one product's details and options. Tapping an option resets the quantity to 1 and updates
 * its maximum. The add-to-cart and buy-now buttons pass the selected option and quantity to the
 * registered OnSpecificationDialogListener and then dismiss.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.adapter.SelectGoodTypeAdapter;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public class SpecificationDialog extends Dialog {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.snv_select_num)
    SelectNumView mSnvSelectNum;
    @BindView(R.id.tv_add_car)
    TextView mTvAddCar;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private SelectGoodTypeAdapter mSelectGoodTypeAdapter;

    /**
     * Optional; when it is null, the cart and buy buttons still dismiss but report nothing.
     */
    private SpecificationDialog.OnSpecificationDialogListener mListener;
    @BindView(R.id.tv_title_good_type)
    TextView mTvTitleGoodType;
    @BindView(R.id.tv_good_type)
    TextView mTvGoodType;
    @BindView(R.id.tv_title_num)
    TextView mTvTitleNum;

    public SpecificationDialog(@NonNull Context context) {
        this(context, 0);
        mContext = context;
        // Assigned only here, after the two-argument constructor has finished; setData reads it
        // for the currency unit.
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
    }

    /**
     * ButterKnife.bind must follow setContentView, and initRecycler must run before setData, which
     * fills the adapter that initRecycler creates.
     */
    public SpecificationDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_specification);
        ButterKnife.bind(this);

        initView();
        initLayout();
        initRecycler();

    }

    private void initView() {
        // Label text comes from the language data fetched for this context, not from string
        // resources.
        LanguageResultBean data = LanguageManager.getInstance().getData(mContext);
        mTvTitleGoodType.setText(data.ProductDetails_physicalDistribution.goodsProperties);
        mTvTitleNum.setText(data.ProductDetails_physicalDistribution.count);
        mTvAddCar.setText(data.ProductDetails_physicalDistribution.addShoppingCart);
        mTvBuyNow.setText(data.ProductDetails_physicalDistribution.buyImmediately);
    }

    private Context mContext;
    private LanguageResultBean mLanguageResultBean;

    @SuppressLint("SetTextI18n")
    public void setData(GoodsDetailsBean.DataBean data) {
        // Every request from this Glide manager gets these defaults: full disk caching, a
        // placeholder shown until loading finishes, and a centre crop.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop())).load(data.imgUrl).into(mIvIcon);
        mTvGoodName.setText(data.name);
        // A non-empty prefPrice takes precedence; with prefPrice empty and price 12, the label
        // reads the currency unit followed by 12.
        if (TextUtils.isEmpty(data.prefPrice)) {
            mTvGoodPrice.setText(mLanguageResultBean.other.pecuniaryUnit + data.price);
        } else {
            mTvGoodPrice.setText(mLanguageResultBean.other.pecuniaryUnit + data.prefPrice);
        }
        mTvGoodType.setText(data.typeName);
        mSelectGoodTypeAdapter.setNewData(data.list);
        // Before any tap, the first option's total limits the quantity; with no options, the limit
        // is 99.
        if (data.list != null && data.list.size() > 0) {
            mSnvSelectNum.setMaxNum(data.list.get(0).total);
        } else {
            mSnvSelectNum.setMaxNum(99);
        }
    }

    private void initRecycler() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager().singleItemPerLine()
                .setAlignment(Alignment.LEFT);
        flowLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(flowLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each item gets 20 px of space on its right and bottom and none on its left or top.
            int space = 20;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = space;
                outRect.bottom = space;
            }
        });
        mSelectGoodTypeAdapter = new SelectGoodTypeAdapter();
        mRecyclerView.setAdapter(mSelectGoodTypeAdapter);
        // A tap always resets the quantity to 1, but a total of 0 leaves the previous maximum in
        // place: tapping a total-5 option and then a total-0 one keeps the maximum at 5.
        mSelectGoodTypeAdapter.setOnClickListener(position -> {
            GoodsDetailsBean.DataBean.ListBean item = mSelectGoodTypeAdapter.getItem(position);
            mSnvSelectNum.setNum(1);
            if (item.total != 0) {
                mSnvSelectNum.setMaxNum(item.total);
            }
        });
    }

    private void initLayout() {
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_add_car, R.id.tv_buy_now, R.id.iv_close})
    public void onViewClicked(View view) {
        // The close button always dismisses. If the adapter holds no items, the other two buttons
        // do nothing.
        if (view.getId() == R.id.iv_close) {
            dismiss();
            return;
        }
        if (mSelectGoodTypeAdapter.getData() != null && mSelectGoodTypeAdapter.getData().size() != 0) {
            // The option sent depends on the adapter's selected position; num is read once and
            // used by either button.
            GoodsDetailsBean.DataBean.ListBean data = mSelectGoodTypeAdapter.getItem(mSelectGoodTypeAdapter.getSelectPosition());
            int num = mSnvSelectNum.getNum();
            switch (view.getId()) {
                case R.id.tv_add_car:
                    if (mListener != null) {
                        mListener.addCarClick(data, num);
                    }
                    dismiss();
                    break;
                case R.id.tv_buy_now:
                    if (mListener != null) {
                        mListener.buyNowClick(data, num);
                    }
                    dismiss();
                    break;
                case R.id.iv_close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnSpecificationDialogListener {
        void addCarClick(GoodsDetailsBean.DataBean.ListBean bean, int num);

        void buyNowClick(GoodsDetailsBean.DataBean.ListBean bean, int num);
    }

    public void setOnSpecificationDialogListener(SpecificationDialog.OnSpecificationDialogListener listener) {
        mListener = listener;
    }


}
