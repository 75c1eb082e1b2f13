/*
 * Connects a SignUp fragment to its layout. The constructor looks up each widget by id, stores it
 * in the fragment's fields, and wires text watchers and click listeners that call the fragment's
 * handlers. The watched and clicked views are also kept here, so unbind can remove the listeners
 * it added and then clear the fragment's fields. The fragment keeps this object as its Unbinder,
 * and onDestroyView calls unbind on it.
 */
package rendatia.com.trueallowance.ui.sign_in.sign_up;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class SignUp_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SignUp target;

  /**
   * Kept only so unbind can remove usernameTextWatcher from the same view; the password and
   * confirm-password pairs below work the same way.
   */
  private View usernameView;

  private TextWatcher usernameTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordTextWatcher;

  private View signInView;

  private View registerView;

  @UiThread
  public SignUp_ViewBinding(final SignUp target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description names the field in that message.
    target.mEmailParent = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'mEmailParent'", TextInputLayout.class);
    // The edit text is found and cast in two steps because the untyped view is also needed for the
    // watcher and for unbind.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'mEmail' and method 'onUsernameChanged'");
    target.mEmail = Utils.castView(view, R.id.et_username, "field 'mEmail'", TextInputEditText.class);
    usernameView = view;
    // Only onTextChanged forwards, so each edit, including deleting text, calls onUsernameChanged
    // once.
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUsernameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    target.mPasswordParent = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mPasswordParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mPassword' and method 'onPasswordChanged'");
    target.mPassword = Utils.castView(view, R.id.et_password, "field 'mPassword'", TextInputEditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.mConfirmPasswordParent = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'mConfirmPasswordParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'mConfirmPassword' and method 'onConfirmPasswordChanged'");
    target.mConfirmPassword = Utils.castView(view, R.id.et_confirm_password, "field 'mConfirmPassword'", TextInputEditText.class);
    confirmPasswordView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    target.mRegulatoryPolicy = Utils.findRequiredViewAsType(source, R.id.tv_regulatory_policy, "field 'mRegulatoryPolicy'", TextView.class);
    target.mAgeVerified = Utils.findRequiredViewAsType(source, R.id.cb_age, "field 'mAgeVerified'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onSignInClicked'");
    signInView = view;
    // DebouncingOnClickListener ignores further clicks until a message it posts to the main thread
    // turns it back on, so two quick taps run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw IllegalStateException instead of
    // repeating the work.
    this.target = null;

    // Nulling the fragment's fields lets its views be released after onDestroyView. Each watcher
    // and click listener is then removed from its stored view, so those views no longer call back
    // into the fragment.
    target.mEmailParent = null;
    target.mEmail = null;
    target.mPasswordParent = null;
    target.mPassword = null;
    target.mConfirmPasswordParent = null;
    target.mConfirmPassword = null;
    target.mRegulatoryPolicy = null;
    target.mAgeVerified = null;

    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    usernameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;

    signInView.setOnClickListener(null);
    signInView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
