/*
 * Builds the order list. Each row shows shop name, item count, paid amount, creation time, and a
 * status-dependent label and action panel. Each row also embeds a vertical list of the order's
 * goods through ShopOrdersItemAdapter. All display text comes from the LanguageResultBean given to
 * the constructor. Taps on the contact button, cancel, the main action button, the row itself or
 * any nested goods row all go to one CallBack with the outer row position, so setCallBack must be
 * called before the list takes input.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ShopOrdersAdapter extends BaseRecyclerAdapter<ShopOrdersBean.DataBean.ListBean> {
    private Context mContext;
    private ShopOrdersAdapter.CallBack mCallBack;
    /**
     * Order-screen labels, taken once at construction; the constructor dereferences
     * bean.goodsOrder, so bean must not be null.
     */
    private LanguageResultBean.GoodsOrderBean mGoodsOrderBean;
    /**
     * The whole bean is kept because the contact label comes from a different section of it.
     */
    private final LanguageResultBean mBean;

    public ShopOrdersAdapter(Context context, LanguageResultBean bean) {
        mContext = context;
        mGoodsOrderBean = bean.goodsOrder;
        mBean = bean;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_shop_orders;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int Position) {
        final ShopOrdersBean.DataBean.ListBean item = getItem(Position);
        holder.setText(R.id.title_tv, item.shortName);
        // Plain concatenation: prefix "A", buyCount 3 and suffix "B" give "A3B", so any spacing
        // must live in the label strings.
        holder.setText(R.id.number_tv, mGoodsOrderBean.sum + item.buyCount + mGoodsOrderBean.unitGood);
        // The currency unit goes in front of the amount, so unit "¥" and realPayment 12.5 give
        // "¥12.5".
        holder.setText(R.id.moeny_tv, mGoodsOrderBean.pecuniaryUnit + item.realPayment);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createdDate is read as epoch milliseconds, and a new formatter is created on every bind.
        String format = simpleDateFormat.format(Long.valueOf(item.createdDate));
        holder.setText(R.id.time_tv, format);
        TextView type_tv = holder.getText(R.id.type_tv);
        LinearLayout pay_ll = (LinearLayout) holder.getView(R.id.pay_ll);
        TextView cancel_tv = holder.getText(R.id.cancel_tv);
        TextView save_tv = holder.getText(R.id.save_tv);
        // Status 4 and any other unlisted value clear the status label and hide the pay panel.
        switch (item.status) {
            // Status 0 is the only case that shows the cancel button next to the main action
            // button.
            case 0://待付款
                type_tv.setText(mGoodsOrderBean.obligation);
                pay_ll.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.VISIBLE);
                save_tv.setText(mGoodsOrderBean.immediatePayment);
                break;
            case 1://待使用
                type_tv.setText(mGoodsOrderBean.toBeUsed);
                // Hiding the whole panel removes both buttons, so their visibility and text do not
                // need resetting here.
                pay_ll.setVisibility(View.GONE);
                break;
            case 2://未确认
                type_tv.setText(mGoodsOrderBean.unconfirmed);
                // Statuses 2 and 3 keep the panel but hide cancel, leaving only the relabelled
                // main button.
                pay_ll.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.GONE);
                save_tv.setText(mGoodsOrderBean.confirmReceipt);
                break;
            case 3://待评价
                type_tv.setText(mGoodsOrderBean.remainEvaluated);
                pay_ll.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.GONE);
                save_tv.setText(mGoodsOrderBean.evaluate);
                break;
            case 5://已完成
                type_tv.setText(mGoodsOrderBean.completed);
                pay_ll.setVisibility(View.GONE);
                break;
            default:
                type_tv.setText("");
                pay_ll.setVisibility(View.GONE);
                break;
        }
        // A new layout manager and adapter are created on every bind, so the nested list is
        // rebuilt from item.detailList each time the row appears.
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        ShopOrdersItemAdapter shopOrdersItemAdapter = new ShopOrdersItemAdapter(mContext);
        List<ShopOrdersBean.DataBean.ListBean.DetailListBean> list = item.detailList;
        mRecyclerView.setAdapter(shopOrdersItemAdapter);
        shopOrdersItemAdapter.setNewData(list);
        TextView call_tv = holder.getText(R.id.call_tv);
        call_tv.setText(mBean.ProductDetails_physicalDistribution.contactMerchant);
        call_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.call(Position);
            }
        });
        // A tap on any goods row is reported as a tap on the whole order, using the outer Position
        // rather than the nested position.
        shopOrdersItemAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                mCallBack.onClick(Position);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.cancel(Position);
            }
        });
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is passed along so the receiver can tell which label (case 0, 2 or 3)
                // the main button was showing.
                mCallBack.save(Position, item.status);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onClick(Position);
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * call handles the contact button, cancel the cancel button, save the main action with the
     * order status, and onClick the row or any of its goods.
     */
    public interface CallBack {
        void call(int position);

        void cancel(int position);

        void save(int position, int status);

        void onClick(int position);
    }
}
