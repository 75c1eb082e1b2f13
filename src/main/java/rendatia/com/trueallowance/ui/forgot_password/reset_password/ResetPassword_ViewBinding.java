/*
 * Connects ResetPassword's two input fields, their two layouts and the reset button to the
 * inflated view, and wires their listeners. Each password field gets a TextWatcher that calls its
 * change handler on every text change, and the button gets a debounced click listener that calls
 * doSubmit. The constructor throws if any required id is missing or has the wrong type. The
 * binding keeps the exact views and watchers it registered, so unbind can remove those same
 * listeners, null the fragment's fields and drop its own references. unbind may run only once.
 */
package rendatia.com.trueallowance.ui.forgot_password.reset_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class ResetPassword_ViewBinding implements Unbinder {
  private ResetPassword target;

  private View confirmPasswordView;
  private TextWatcher confirmPasswordTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View resetButton;

  @UiThread
  public ResetPassword_ViewBinding(final ResetPassword target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast in two steps because the raw view is kept for registering and
    // later removing the watcher. The message names both the field and the method so a missing id
    // is clear in the exception.
    view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'mConfirmPassword' and method 'onConfirmPasswordChanged'");
    target.mConfirmPassword = Utils.castView(view, R.id.et_confirm_password, "field 'mConfirmPassword'", TextInputEditText.class);
    confirmPasswordView = view;
    // Only onTextChanged forwards to the fragment, so its handler runs once per edit. The before
    // and after hooks do nothing.
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmPasswordChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    target.mConfirmPasswordParent = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'mConfirmPasswordParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_password, "field 'mPassword' and method 'onPasswordChanged'");
    target.mPassword = Utils.castView(view, R.id.tv_new_password, "field 'mPassword'", TextInputEditText.class);
    passwordView = view;
    // Same pattern as the confirm field, with this watcher driving onPasswordChanged.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.mPasswordParent = Utils.findRequiredViewAsType(source, R.id.til_new_password, "field 'mPasswordParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'doSubmit'");
    resetButton = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap leads to
    // one doSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassword target = this.target;
    // Clearing target right after this check makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first, then each listener is removed from the exact view
    // it was added to, using the references kept at bind time.
    target.mConfirmPassword = null;
    target.mConfirmPasswordParent = null;
    target.mPassword = null;
    target.mPasswordParent = null;

    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;

    // Removing the click listener drops its reference to target, so the button no longer keeps the
    // fragment reachable.
    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
