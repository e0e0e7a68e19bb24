/*
 * Binds the views of the outdoor buy-now screen into the activity's fields and sends clicks on the
 * pay button and the add-receiver area to the activity's onViewClicked. The constructor looks up
 * every view by id under a source view and keeps the two clickable views so unbind can detach
 * their listeners. unbind then clears the activity's fields and those listeners, and it can run
 * only once per binding.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class BuyNowOutdoorActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, which sets it to null so that a second unbind call is detected.
     */
    private BuyNowOutdoorActivity target;

    /**
     * Kept only so unbind can remove the click listener that was set on it.
     */
    private View btnPayView;
    private View clAddReceiverView;

    @UiThread
    public BuyNowOutdoorActivity_ViewBinding(BuyNowOutdoorActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set or
        // the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyNowOutdoorActivity_ViewBinding(final BuyNowOutdoorActivity target, View source) {
        this.target = target;

        // The description string only appears in the exception thrown when the id is missing or
        // the view has the wrong type.
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRecyclerviewPay = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay, "field 'mRecyclerviewPay'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        btnPayView = view;
        // This listener drops taps that come in quick succession, so one burst of taps reaches the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views share this one handler, so onViewClicked must tell them
                // apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.mTvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mTvReceiverName'", TextView.class);
        target.mTvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'mTvReceiverPhone'", TextView.class);
        target.mTvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mTvReceiverAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_add_receiver, "field 'mClAddReceiver' and method 'onViewClicked'");
        target.mClAddReceiver = Utils.castView(view, R.id.cl_add_receiver, "field 'mClAddReceiver'", ConstraintLayout.class);
        clAddReceiverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitlePayType = Utils.findRequiredViewAsType(source, R.id.tv_title_pay_type, "field 'mTvTitlePayType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyNowOutdoorActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.mTitlebar = null;
        target.mRecyclerview = null;
        target.mRecyclerviewPay = null;
        target.mBtnPay = null;
        target.mTvReceiverName = null;
        target.mTvReceiverPhone = null;
        target.mTvReceiverAddress = null;
        target.mClAddReceiver = null;
        target.mTvTitlePayType = null;

        // Removing the listener drops the anonymous listener, which captures the activity.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        clAddReceiverView.setOnClickListener(null);
        clAddReceiverView = null;
    }
}
