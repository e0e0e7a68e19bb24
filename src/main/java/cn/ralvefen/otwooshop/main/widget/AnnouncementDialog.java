package cn.ralvefen.otwooshop.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.otwooshop.R;

/**
 * Shows one of a shop's announcements in full: its title, text and time. Touching outside or
 * Back closes it.
 */
public class AnnouncementDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public AnnouncementDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_announcement);
        ButterKnife.bind(this);
    }

    public void show(String title, String notice, String time) {
        mTvTitle.setText(title);
        mTvContent.setText(notice);
        mTvTime.setText(time);
        show();
    }
}
