/*
 * Fills the four CodeDialog view fields by id from a root view and clears them again on unbind.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.otwooshop.R;

public class CodeDialog_ViewBinding implements Unbinder {
  private CodeDialog target;

  @UiThread
  public CodeDialog_ViewBinding(CodeDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeDialog_ViewBinding(CodeDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, naming the field in the
    // message.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mCodeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'mCodeImg'", ImageView.class);
    target.mMyCodeTv = Utils.findRequiredViewAsType(source, R.id.my_code_tv, "field 'mMyCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeDialog target = this.target;
    // Unbinding is one-shot; a second call throws because target was nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mNameTv = null;
    target.mCodeImg = null;
    target.mMyCodeTv = null;
  }
}
