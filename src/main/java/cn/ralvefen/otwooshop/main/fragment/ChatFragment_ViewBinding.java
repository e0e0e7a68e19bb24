/*
 * Binds a ChatFragment to its inflated layout. The constructor finds the title bar, contact row,
 * content frame, refresh layout and read indicator by id, stores them in the fragment's fields,
 * and sends contact-row clicks to onViewClicked. unbind undoes this by nulling those fields and
 * the contact view's listener, and it can run only once per binding.
 */
package cn.ralvefen.otwooshop.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    private View llContactView;

    @UiThread
    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
        View view;
        // The contact view is kept in a field so that unbind can detach its listener. The
        // description string names both the field and the click method, for the error raised if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_contact, "field 'mLlContact' and method 'onViewClicked'");
        target.mLlContact = Utils.castView(view, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
        llContactView = view;
        // ButterKnife's debouncing listener drops clicks that arrive too soon after one it has
        // accepted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'mRongContent'", FrameLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
        target.mIsReadImg = Utils.findRequiredViewAsType(source, R.id.is_read_img, "field 'mIsReadImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // Nulling target first makes a second unbind fail at once with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlebar = null;
        target.mLlContact = null;
        target.mRongContent = null;
        target.mRefresh = null;
        target.mIsReadImg = null;

        llContactView.setOnClickListener(null);
        llContactView = null;
    }
}
