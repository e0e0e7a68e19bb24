/*
 * Links ShopCodeDialog's two view fields to the views in its window and clears them again on
 * unbind.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.otwooshop.R;

public class ShopCodeDialog_ViewBinding implements Unbinder {
  private ShopCodeDialog target;

  @UiThread
  public ShopCodeDialog_ViewBinding(ShopCodeDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog must already have its content
    // view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCodeDialog_ViewBinding(ShopCodeDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type; the quoted text names the field
    // in that error.
    target.mCodeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'mCodeImg'", ImageView.class);
    target.mMyCodeTv = Utils.findRequiredViewAsType(source, R.id.my_code_tv, "field 'mMyCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCodeDialog target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeImg = null;
    target.mMyCodeTv = null;
  }
}
