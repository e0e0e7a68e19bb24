/*
 * Connects a RemarksActivity to its layout: the constructor finds the title bar, remark input,
 * save button and remark title views under a root view, stores them in the activity's fields and
 * sends save-button clicks to onViewClicked. unbind clears those fields and the click listener,
 * and it can run only once per binding.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class RemarksActivity_ViewBinding implements Unbinder {
  private RemarksActivity target;

  private View view2131296387;

  @UiThread
  public RemarksActivity_ViewBinding(RemarksActivity target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarksActivity_ViewBinding(final RemarksActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The save button is fetched once as a plain View so that the same instance can be cast into
    // the field, kept in view2131296387 for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleRemark = Utils.findRequiredViewAsType(source, R.id.tv_title_remark, "field 'mTvTitleRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mEtRemark = null;
    target.mBtnSave = null;
    target.mTvTitleRemark = null;

    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
