/*
 * Connects WalletActivity's annotated fields and its click handler to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up each id in source and assigns the view straight into the activity's
 * package-visible field, failing with the given description if a view is missing or of the wrong
 * type. unbind may run only once: it nulls each field and removes the listener from the stored
 * recharge view, and a second call throws.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Description: 我的钱包
 */

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * Kept so unbind can remove the click listener set on the recharge view.
     */
    private View view2131297041;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        // Looked up once and cast separately because the same view backs both the field and the
        // click binding.
        view = Utils.findRequiredView(source, R.id.recharge_tv, "field 'mRechargeTv' and method 'onClick'");
        target.mRechargeTv = Utils.castView(view, R.id.recharge_tv, "field 'mRechargeTv'", TextView.class);
        view2131297041 = view;
        // The debouncing listener ignores repeated taps that arrive before the previous one is
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
        target.mMyBalanceTv = Utils.findRequiredViewAsType(source, R.id.my_balance_tv, "field 'mMyBalanceTv'", TextView.class);
        target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'mRecordTv'", TextView.class);
        target.mPecuniaryUnitTv = Utils.findRequiredViewAsType(source, R.id.pecuniaryUnit_tv, "field 'mPecuniaryUnitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoneyTv = null;
        target.mRechargeTv = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mTitlebar = null;
        target.mMyBalanceTv = null;
        target.mRecordTv = null;
        target.mPecuniaryUnitTv = null;

        view2131297041.setOnClickListener(null);
        view2131297041 = null;
    }
}
