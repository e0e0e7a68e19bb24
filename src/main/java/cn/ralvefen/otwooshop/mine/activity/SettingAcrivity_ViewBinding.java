/*
 * Wires SettingAcrivity's views to its fields and sends clicks on six of them to the activity's
 * single onClick method, using ButterKnife lookups against a root view. The constructor finds each
 * required view by id, casts it to the field's type and stores it on the activity. The six
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind clears every activity field and listener, and it can run only once per binding
 * because a second call finds target already null and throws.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class SettingAcrivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SettingAcrivity target;

  /**
   * Kept only so unbind can remove the click listener; the five View fields below serve the same
   * purpose for the other clickable views.
   */
  private View view2131296619;

  private View view2131296520;

  private View view2131296545;

  private View view2131297373;

  private View view2131296284;

  private View view2131296535;

  @UiThread
  public SettingAcrivity_ViewBinding(SettingAcrivity target) {
    // Binds against the window's decor view, so each id is searched in the whole activity content;
    // the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAcrivity_ViewBinding(final SettingAcrivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source or the view has another type,
    // and the message names the quoted field, so a layout change fails at bind time instead of
    // leaving a null field.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    // Clickable views are first looked up as plain Views so the same instance can be cast for the
    // field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.language_switch_fl, "field 'mLanguageSwitchFl' and method 'onClick'");
    target.mLanguageSwitchFl = Utils.castView(view, R.id.language_switch_fl, "field 'mLanguageSwitchFl'", FrameLayout.class);
    view2131296619 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // dispatched, so a double tap calls onClick once; onClick gets the tapped view and has to tell
    // the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_fl, "field 'mFeedbackFl' and method 'onClick'");
    target.mFeedbackFl = Utils.castView(view, R.id.feedback_fl, "field 'mFeedbackFl'", FrameLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_fl, "field 'mHelpFl' and method 'onClick'");
    target.mHelpFl = Utils.castView(view, R.id.help_fl, "field 'mHelpFl'", FrameLayout.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mCodeTv gets no listener; only the views fetched through findRequiredView are made
    // clickable.
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updata_code_fl, "field 'mUpdataCodeFl' and method 'onClick'");
    target.mUpdataCodeFl = Utils.castView(view, R.id.updata_code_fl, "field 'mUpdataCodeFl'", LinearLayout.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_fl, "field 'mAboutUsFl' and method 'onClick'");
    target.mAboutUsFl = Utils.castView(view, R.id.about_us_fl, "field 'mAboutUsFl'", FrameLayout.class);
    view2131296284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_out_tv, "field 'mGoOutTv' and method 'onClick'");
    target.mGoOutTv = Utils.castView(view, R.id.go_out_tv, "field 'mGoOutTv'", TextView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row text views are bound last; their order does not matter because each lookup only
    // reads source.
    target.mLanguageSwitchTv = Utils.findRequiredViewAsType(source, R.id.language_switch_tv, "field 'mLanguageSwitchTv'", TextView.class);
    target.mFeedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'mFeedbackTv'", TextView.class);
    target.mHelpTv = Utils.findRequiredViewAsType(source, R.id.help_tv, "field 'mHelpTv'", TextView.class);
    target.mUpdataCodeTv = Utils.findRequiredViewAsType(source, R.id.updata_code_tv, "field 'mUpdataCodeTv'", TextView.class);
    target.mAboutUsTv = Utils.findRequiredViewAsType(source, R.id.about_us_tv, "field 'mAboutUsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAcrivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, even if a later step throws.
    this.target = null;

    target.mTitlebar = null;
    target.mLanguageSwitchFl = null;
    target.mFeedbackFl = null;
    target.mHelpFl = null;
    target.mCodeTv = null;
    target.mUpdataCodeFl = null;
    target.mAboutUsFl = null;
    target.mGoOutTv = null;
    target.mLanguageSwitchTv = null;
    target.mFeedbackTv = null;
    target.mHelpTv = null;
    target.mUpdataCodeTv = null;
    target.mAboutUsTv = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, which would
    // otherwise live as long as the views do.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
