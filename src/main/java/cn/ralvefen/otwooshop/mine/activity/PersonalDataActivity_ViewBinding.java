/*
 * Wires the profile screen's views to its fields and click handler, and undoes that wiring. The
 * constructor looks up each view in the source view, checks its type and assigns it to the
 * activity. Seven tappable rows also get a click listener that forwards to the activity's onClick
 * and are kept here. unbind clears the activity's view fields, removes those listeners and can run
 * only once.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private PersonalDataActivity target;

  /**
   * This field and the six after it hold the tappable views, so that unbind can remove their click
   * listeners.
   */
  private View view2131296543;

  private View view2131296748;

  private View view2131297110;

  private View view2131296694;

  private View view2131296464;

  private View view2131296319;

  private View view2131297078;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Uses the activity's window decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type; the quoted text names the field in that
    // error.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    // Each clickable view is found once, cast for its field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.head_ll, "field 'mHeadLl' and method 'onClick'");
    target.mHeadLl = Utils.castView(view, R.id.head_ll, "field 'mHeadLl'", LinearLayout.class);
    view2131296543 = view;
    // A debouncing listener ignores rapid repeated clicks before calling the activity's single
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_fl, "field 'mPhoneFl' and method 'onClick'");
    target.mPhoneFl = Utils.castView(view, R.id.phone_fl, "field 'mPhoneFl'", FrameLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_fl, "field 'mSexFl' and method 'onClick'");
    target.mSexFl = Utils.castView(view, R.id.sex_fl, "field 'mSexFl'", FrameLayout.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_code_fl, "field 'mMyCodeFl' and method 'onClick'");
    target.mMyCodeFl = Utils.castView(view, R.id.my_code_fl, "field 'mMyCodeFl'", FrameLayout.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_fl, "field 'mDateFl' and method 'onClick'");
    target.mDateFl = Utils.castView(view, R.id.date_fl, "field 'mDateFl'", FrameLayout.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_fl, "field 'mAddressFl' and method 'onClick'");
    target.mAddressFl = Utils.castView(view, R.id.address_fl, "field 'mAddressFl'", FrameLayout.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailEt'", EditText.class);
    target.mIdiographTv = Utils.findRequiredViewAsType(source, R.id.idiograph_tv, "field 'mIdiographTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mHeadTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'mHeadTv'", TextView.class);
    target.mNameNTv = Utils.findRequiredViewAsType(source, R.id.name_n_tv, "field 'mNameNTv'", TextView.class);
    target.mPhoneNTv = Utils.findRequiredViewAsType(source, R.id.phone_n_tv, "field 'mPhoneNTv'", TextView.class);
    target.mSexNTv = Utils.findRequiredViewAsType(source, R.id.sex_n_tv, "field 'mSexNTv'", TextView.class);
    target.mMyCodeNTv = Utils.findRequiredViewAsType(source, R.id.my_code_n_tv, "field 'mMyCodeNTv'", TextView.class);
    target.mDateNTv = Utils.findRequiredViewAsType(source, R.id.date_n_tv, "field 'mDateNTv'", TextView.class);
    target.mAddressNTv = Utils.findRequiredViewAsType(source, R.id.address_n_tv, "field 'mAddressNTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailTv'", TextView.class);
    target.mIdiographNTv = Utils.findRequiredViewAsType(source, R.id.idiograph_n_tv, "field 'mIdiographNTv'", TextView.class);
    target.mIdiographNQianmingTv = Utils.findRequiredViewAsType(source, R.id.idiograph_n_qianming_tv, "field 'mIdiographNQianmingTv'", TextView.class);
  }

  /**
   * Must be called at most once, after the activity no longer needs its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.mHeadImg = null;
    target.mHeadLl = null;
    target.mNameEt = null;
    target.mPhoneTv = null;
    target.mPhoneFl = null;
    target.mSexTv = null;
    target.mSexFl = null;
    target.mMyCodeFl = null;
    target.mDateTv = null;
    target.mDateFl = null;
    target.mAddressTv = null;
    target.mAddressFl = null;
    target.mEmailEt = null;
    target.mIdiographTv = null;
    target.mSaveTv = null;
    target.mTitlebar = null;
    target.mHeadTv = null;
    target.mNameNTv = null;
    target.mPhoneNTv = null;
    target.mSexNTv = null;
    target.mMyCodeNTv = null;
    target.mDateNTv = null;
    target.mAddressNTv = null;
    target.mEmailTv = null;
    target.mIdiographNTv = null;
    target.mIdiographNQianmingTv = null;

    // Removes the forwarding listeners from the seven tappable views so they no longer call back
    // into the activity.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
