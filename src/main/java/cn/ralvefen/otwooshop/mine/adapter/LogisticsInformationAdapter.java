/*
 * Renders a shipment's tracking steps as a vertical timeline, one row per step with its
 * description and time. Every bind first resets the row to the plain icon, grey text and both
 * connector lines visible, then applies the styling for the first and last rows. That order keeps
 * a recycled view from carrying styling left over from another position.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.bean.LogisticsInformationBean;

import java.text.SimpleDateFormat;

/**
 * Description: 物流信息
 */

public class LogisticsInformationAdapter extends BaseRecyclerAdapter<LogisticsInformationBean.ListBean.ExprsDetailBean> {
    private Context mContext;

    public LogisticsInformationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_logistics_information;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        LogisticsInformationBean.ListBean.ExprsDetailBean listBean = getItem(position);
        TextView title_tv = holder.getText(R.id.title_tv);
        TextView time_tv = holder.getText(R.id.time_tv);
        View line_1 = holder.getView(R.id.line_1);
        View line_2 = holder.getView(R.id.line_2);
        ImageView head_img = holder.getImage(R.id.head_img);
        title_tv.setText(listBean.context);
        // A new formatter is built on each bind. The time value is turned into a Long and
        // formatted as milliseconds since the epoch.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time_tv.setText(mSimpleDateFormat.format(Long.valueOf(listBean.time)));
        // These defaults come before the special cases because a recycled view may have been row 0
        // before.
        head_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_w));
        title_tv.setTextColor(mContext.getResources().getColor(R.color.color_999));
        time_tv.setTextColor(mContext.getResources().getColor(R.color.color_999));
        // Row 0 gets the highlighted icon and blue text, and its top connector line is hidden. The
        // last row hides its bottom line.
        line_1.setVisibility(View.VISIBLE);
        line_2.setVisibility(View.VISIBLE);
        if (position == 0) {
            line_1.setVisibility(View.INVISIBLE);
            title_tv.setTextColor(mContext.getResources().getColor(R.color.color_03b5fe));
            time_tv.setTextColor(mContext.getResources().getColor(R.color.color_03b5fe));
            head_img.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_s));
        }
        // With a single item both checks match, so both connector lines are hidden.
        if (position == mData.size() - 1) {
            line_2.setVisibility(View.INVISIBLE);
        }
    }
}
