/*
 * Shows each application record with its date, the applicant's contact and its review status,
 * using labels from a localized bundle given to the constructor. createdDate is turned into a
 * Long, read as milliseconds since the epoch and formatted as yyyy-MM-dd HH:mm:ss in the device's
 * default time zone. passStatus selects the status text and color: 0 gets the not-passed text in
 * one color, while 1 (passed) and 2 (waiting) share a second color.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.bean.ApplicationProgressBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;

import java.text.SimpleDateFormat;

/**
 * Description: 申请进度
 */

public class ApplicationProgressAdapter extends BaseRecyclerAdapter<ApplicationProgressBean.DataBean.ListBean> {
    /**
     * One formatter is shared by all rows instead of being built on each bind.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private LanguageResultBean.ApplyBean mBean;
    private Context mContext;

    public ApplicationProgressAdapter(LanguageResultBean.ApplyBean bean, Context context) {
        mBean = bean;
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_application_progress;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ApplicationProgressBean.DataBean.ListBean listBean = getItem(position);
        // For example, a createdDate of 0 formats as 1970-01-01 00:00:00 in a UTC time zone. A
        // value that is not numeric makes Long.valueOf throw.
        holder.setText(R.id.time_tv, mBean.applicationDate + mSimpleDateFormat.format(Long.valueOf(listBean.createdDate)));
        holder.setText(R.id.proposer_tv, mBean.person + ":" + listBean.contacts);
        holder.setText(R.id.type_name_tv, mBean.rate + ":");
        TextView textView = holder.getText(R.id.type_tv);
        // Other status values leave the status view's text and color unchanged.
        switch (listBean.passStatus) {
            case 0:
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ce595e));
                textView.setText(mBean.noPass);
                break;
            case 1:
                textView.setTextColor(mContext.getResources().getColor(R.color.color_03b5fe));
                textView.setText(mBean.pass);
                break;
            case 2:
                textView.setTextColor(mContext.getResources().getColor(R.color.color_03b5fe));
                textView.setText(mBean.waitPass);
                break;
        }
    }
}
