/*
 * Binds a TrialDialog to its layout. The terms TextView becomes mFreeTrialText, and the go-premium
 * and close views forward debounced clicks to onGoPremiumClicked and onClose. unbind() clears the
 * field and both listeners, and it throws if called a second time.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class TrialDialog_ViewBinding implements Unbinder {
  private TrialDialog target;

  private View goPremiumView;

  private View closeView;

  @UiThread
  public TrialDialog_ViewBinding(final TrialDialog target, View source) {
    this.target = target;

    View view;
    target.mFreeTrialText = Utils.findRequiredViewAsType(source, R.id.free_trial_terms, "field 'mFreeTrialText'", TextView.class);
    // The go-premium and close views have no field on the target. This class keeps the only
    // references to them, for unbind().
    view = Utils.findRequiredView(source, R.id.tv_go_premium, "method 'onGoPremiumClicked'");
    goPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialDialog target = this.target;
    // The first unbind() nulls target, so a repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFreeTrialText = null;

    goPremiumView.setOnClickListener(null);
    goPremiumView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
