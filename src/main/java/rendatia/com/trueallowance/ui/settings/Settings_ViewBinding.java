/*
 * Connects the Settings activity's annotated fields to views found under the given root view, and
 * wires the clickable views to the activity's click handlers. findRequiredView and
 * findRequiredViewAsType throw if an id is missing from the layout or the view has the wrong type.
 * Every view that gets a listener is also kept in a private field, so unbind can remove the
 * listener later. Clicks go through DebouncingOnClickListener, which ignores repeated taps in
 * quick succession. unbind nulls the activity's view fields and clears the stored listeners, and
 * it may be called only once.
 */
package rendatia.com.trueallowance.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  /**
   * These views are kept only so that unbind can remove their click listeners; nothing else reads
   * them.
   */
  private View view2131296806;
  private View view2131296817;
  private View view2131296819;
  private View view2131296816;
  private View view2131296780;
  private View view2131296542;
  private View view2131296543;
  private View view2131296764;

  @UiThread
  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    // view is reused for each lookup that needs both a field and a listener, and each result is
    // copied into its own field before the next lookup.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.tvToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_subtitle, "field 'tvToolbarSubtitle'", TextView.class);
    target.mPushNotifications = Utils.findRequiredViewAsType(source, R.id.sw_push_notifications, "field 'mPushNotifications'", SwitchCompat.class);
    target.mHideProfile = Utils.findRequiredViewAsType(source, R.id.sw_hide_profile, "field 'mHideProfile'", SwitchCompat.class);
    // One lookup serves both the mUpgradeMembership field and the upgrade click handler. castView
    // then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_upgreade_membership, "field 'mUpgradeMembership' and method 'onUpgradeMembershipClicked'");
    target.mUpgradeMembership = Utils.castView(view, R.id.tv_upgreade_membership, "field 'mUpgradeMembership'", TextView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeMembershipClicked();
      }
    });
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmail'", TextView.class);
    // The password text gets a handler too, so it opens the same dialog as the password holder row
    // does further down.
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'mPassword' and method 'onPasswordClicked'");
    target.mPassword = Utils.castView(view, R.id.tv_password, "field 'mPassword'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClicked();
      }
    });
    // The membership holder row calls the same handler as the membership text, so tapping either
    // one opens the purchase screen.
    view = Utils.findRequiredView(source, R.id.upgreade_membership_holder, "field 'mGoPremium' and method 'onUpgradeMembershipClicked'");
    target.mGoPremium = Utils.castView(view, R.id.upgreade_membership_holder, "field 'mGoPremium'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeMembershipClicked();
      }
    });
    // The divider is only assigned, with no listener, so it is not kept for unbind.
    target.mUpgreadeMembershipDivider = Utils.findRequiredView(source, R.id.upgreade_membership_divider, "field 'mUpgreadeMembershipDivider'");
    // The email holder has a handler but no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.update_email_holder, "method 'onEmailClicked'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_password_holder, "method 'onPasswordClicked'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deactivate_account, "method 'onDeactivateAccountClicked'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeactivateAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_holder, "method 'onHelpSettings'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpSettings();
      }
    });
    // The legal text and its holder both lead to onHelpSettings.
    view = Utils.findRequiredView(source, R.id.legal, "method 'onHelpSettings'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpSettings();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    Settings target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // running the clean-up again.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.tvToolbarSubtitle = null;
    target.mPushNotifications = null;
    target.mHideProfile = null;
    target.mUpgradeMembership = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mGoPremium = null;
    target.mUpgreadeMembershipDivider = null;

    // Removing each listener drops its reference to the activity, so the activity is no longer
    // held through these views.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
  }
}
