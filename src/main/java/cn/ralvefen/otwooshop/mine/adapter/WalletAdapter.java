/*
 * Shows wallet transactions. Each one is labelled by type, its amount gets a sign, and its time is
 * formatted from epoch milliseconds. All labels come from the MyTankBean passed to the
 * constructor.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.bean.WalletBean;

import java.text.SimpleDateFormat;

public class WalletAdapter extends BaseRecyclerAdapter<WalletBean.DataBean.ListBean> {
    private LanguageResultBean.MyTankBean mTankBean;

    public WalletAdapter(LanguageResultBean.MyTankBean MyTank) {
        mTankBean = MyTank;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_wallet;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        WalletBean.DataBean.ListBean item = getItem(position);
        // Type 1 gets the consume label and a "- " prefix, so unit "¥" and money 20 give "- ¥20".
        // Type 2 gets the recharge label and "+ ". Other types leave both texts unchanged.
        if (item.type == 1) {
            holder.setText(R.id.name_tv, mTankBean.consume);
            holder.setText(R.id.money_tv, "- " + mTankBean.pecuniaryUnit + item.money);
        } else if (item.type == 2) {
            holder.setText(R.id.name_tv, mTankBean.recharge);
            holder.setText(R.id.money_tv, "+ " + mTankBean.pecuniaryUnit + item.money);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // treadTime is read as epoch milliseconds, and a new formatter is created on each bind.
        String format = simpleDateFormat.format(Long.valueOf(item.treadTime));
        holder.setText(R.id.time_tv, format);
    }
}
