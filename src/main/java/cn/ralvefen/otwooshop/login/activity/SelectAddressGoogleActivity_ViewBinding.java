/*
 * ButterKnife view binding for SelectAddressGoogleActivity: the constructor looks up the five
 * annotated views by id under a root view and assigns them to the activity's fields, and unbind()
 * sets those fields back to null. Each lookup requires the view to exist with the declared type,
 * otherwise it throws.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SelectAddressGoogleActivity_ViewBinding implements Unbinder {
    private SelectAddressGoogleActivity target;

    @UiThread
    public SelectAddressGoogleActivity_ViewBinding(SelectAddressGoogleActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAddressGoogleActivity_ViewBinding(SelectAddressGoogleActivity target, View source) {
        this.target = target;

        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.EmptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mScenEt = Utils.findRequiredViewAsType(source, R.id.scen_et, "field 'mScenEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressGoogleActivity target = this.target;
        // Clearing target first makes a second unbind() call fail here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlebar = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mScenEt = null;
    }
}
