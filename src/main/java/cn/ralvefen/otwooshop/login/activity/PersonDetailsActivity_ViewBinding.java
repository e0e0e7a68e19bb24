/*
 * Connects PersonDetailsActivity's annotated fields to the views of its layout and forwards button
 * clicks to onViewClicked. Construction finds each view by id under a source view and casts it to
 * the field's type. unbind clears those fields and removes the listener.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class PersonDetailsActivity_ViewBinding implements Unbinder {
  private PersonDetailsActivity target;

  /**
   * Retained only so unbind can remove the button's listener.
   */
  private View view2131296374;

  @UiThread
  public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target) {
    // Uses the window's decor view as the search root, so this must run after the layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailsActivity_ViewBinding(final PersonDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    // Looked up as a plain view first because it is both cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_to_contact, "field 'mBtnAddToContact' and method 'onViewClicked'");
    target.mBtnAddToContact = Utils.castView(view, R.id.btn_add_to_contact, "field 'mBtnAddToContact'", Button.class);
    view2131296374 = view;
    // Forwards each accepted click to onViewClicked; taps in quick succession are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleSign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'mTvTitleSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailsActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mIvImg = null;
    target.mTvNickname = null;
    target.mTvDistance = null;
    target.mTvSign = null;
    target.mBtnAddToContact = null;
    target.mTvTitleSign = null;

    // Removing the listener means no click can reach the activity after unbinding.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
