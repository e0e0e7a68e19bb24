/*
 * Connects AddAddressActivity's fields to views in its layout and forwards taps on the address
 * row, default toggle and save view to its onClick. Each view is looked up by id and checked
 * against the field's type, failing with the quoted description when it is missing or of the wrong
 * type. The three clickable views each get a debouncing listener that passes the tapped view to
 * onClick, whose switch on getId tells them apart. unbind nulls every field and detaches the
 * listeners; it may run once only.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private AddAddressActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View addressLlView;
  private View selectImgView;
  private View saveTvView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no root view given, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    View view;
    // The view is found once and then cast, because the same instance serves as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'mAddressLl' and method 'onClick'");
    target.mAddressLl = Utils.castView(view, R.id.address_ll, "field 'mAddressLl'", LinearLayout.class);
    addressLlView = view;
    // DebouncingOnClickListener drops rapid repeated taps, which limits duplicate requests from
    // the save view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDetailedAddressEt = Utils.findRequiredViewAsType(source, R.id.detailed_address_et, "field 'mDetailedAddressEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_img, "field 'mSelectImg' and method 'onClick'");
    target.mSelectImg = Utils.castView(view, R.id.select_img, "field 'mSelectImg'", ImageView.class);
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameNTv = Utils.findRequiredViewAsType(source, R.id.name_n_tv, "field 'mNameNTv'", TextView.class);
    target.mPhoneNTv = Utils.findRequiredViewAsType(source, R.id.phone_n_tv, "field 'mPhoneNTv'", TextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    target.mAddressNTv = Utils.findRequiredViewAsType(source, R.id.address_n_tv, "field 'mAddressNTv'", TextView.class);
    target.mSetTv = Utils.findRequiredViewAsType(source, R.id.set_tv, "field 'mSetTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mAddressTv = null;
    target.mAddressLl = null;
    target.mDetailedAddressEt = null;
    target.mSelectImg = null;
    target.mSaveTv = null;
    target.mNameNTv = null;
    target.mPhoneNTv = null;
    target.mCodeTv = null;
    target.mAddressNTv = null;
    target.mSetTv = null;

    // Removing the listeners means the views no longer hold the activity through their click
    // handlers.
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
