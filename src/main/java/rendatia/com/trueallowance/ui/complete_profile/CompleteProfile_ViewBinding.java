/*
 * Connects a CompleteProfile activity to its layout. The constructor looks up each required view
 * in source, assigns the three annotated fields and installs debouncing click listeners that call
 * the activity's handlers. complete_your_profile gets both a field and a listener, while iv_close,
 * btn_premium and btn_complete_profile get listeners only. Both complete_your_profile and
 * btn_complete_profile call onCompleteProfileClicked. The clickable views are kept in private
 * fields so that unbind can remove their listeners later.
 */
package rendatia.com.trueallowance.ui.complete_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class CompleteProfile_ViewBinding implements Unbinder {
  private CompleteProfile target;

  private View viewCompleteYourProfile;

  private View viewCompleteProfile;

  private View viewPremium;

  private View viewClose;

  @UiThread
  public CompleteProfile_ViewBinding(final CompleteProfile target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an error that names the field from
    // the quoted text.
    target.mCompleteYourProfilePercentage = Utils.findRequiredViewAsType(source, R.id.tv_profile_percentage, "field 'mCompleteYourProfilePercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_your_profile, "field 'mCompleteYourProfile' and method 'onCompleteProfileClicked'");
    // The view is looked up once and then cast, because it serves both a field and a click
    // handler.
    target.mCompleteYourProfile = Utils.castView(view, R.id.complete_your_profile, "field 'mCompleteYourProfile'", LinearLayout.class);
    viewCompleteYourProfile = view;
    // A debouncing listener ignores a repeated tap until the next main-thread frame, so a double
    // tap opens the wizard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteProfileClicked();
      }
    });
    target.mLinPremium = Utils.findRequiredViewAsType(source, R.id.lin_premium, "field 'mLinPremium'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_premium, "method 'onPremiumClicked'");
    viewPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete_profile, "method 'onCompleteProfileClicked'");
    viewCompleteProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteProfileClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind throws IllegalStateException
    // instead of touching released views.
    this.target = null;

    target.mCompleteYourProfilePercentage = null;
    target.mCompleteYourProfile = null;
    target.mLinPremium = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewCompleteYourProfile.setOnClickListener(null);
    viewCompleteYourProfile = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPremium.setOnClickListener(null);
    viewPremium = null;
    viewCompleteProfile.setOnClickListener(null);
    viewCompleteProfile = null;
  }
}
