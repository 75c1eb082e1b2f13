/*
 * Connects ForgotPassword's mToolbar field to the Toolbar in the given view, and clears that field
 * on unbind. The constructor throws if R.id.toolbar is missing or is not a Toolbar.
 */
package rendatia.com.trueallowance.ui.forgot_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails the null check above.
    this.target = null;

    target.mToolbar = null;
  }
}
