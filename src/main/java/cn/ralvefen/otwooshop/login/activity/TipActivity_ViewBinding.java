/*
 * Binds the title bar, text view and parent layout of a TipActivity to its fields by view id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor searches the given root view. Each lookup throws through
 * ButterKnife if the id is missing or the view has another type.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class TipActivity_ViewBinding implements Unbinder {
  private TipActivity target;

  @UiThread
  public TipActivity_ViewBinding(TipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipActivity_ViewBinding(TipActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'mParentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipActivity target = this.target;
    // The first unbind nulls target, so a second unbind on the same binding throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mText = null;
    target.mParentView = null;
  }
}
