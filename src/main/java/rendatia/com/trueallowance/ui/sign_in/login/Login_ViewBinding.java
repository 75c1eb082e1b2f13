/*
 * Connects Login's layout to its fields and handlers: the constructor looks up each view by id,
 * assigns the typed fields, and attaches text watchers that clear field errors plus click
 * listeners that call doLogin, goToSignUp and onForgotPasswordClicked. It keeps each view it added
 * a listener to, with its watcher, so unbind can remove exactly those listeners and null Login's
 * fields. The constructor must run before any field is used, and unbind may run only once.
 */
package rendatia.com.trueallowance.ui.sign_in.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  private View usernameView;
  private TextWatcher usernameTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View signInView;
  private View signUpView;
  private View forgotPasswordView;

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, and
    // castView likewise when the view has another type.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'mUsername' and method 'onUsernameChanged'");
    target.mUsername = Utils.castView(view, R.id.et_username, "field 'mUsername'", TextInputEditText.class);
    usernameView = view;
    // Only onTextChanged forwards, so every change clears the error, including text set by code.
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
    // The two layouts only need storing, so lookup and cast happen in one call.
    target.mUsernameParent = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'mUsernameParent'", TextInputLayout.class);
    target.mPasswordParent = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mPasswordParent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'mSignIn' and method 'doLogin'");
    target.mSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'mSignIn'", Button.class);
    signInView = view;
    // Clicks go through ButterKnife's debouncing listener, so a repeat tap arriving before it
    // re-enables itself on the main thread is ignored rather than sending a second login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mSignUp' and method 'goToSignUp'");
    target.mSignUp = Utils.castView(view, R.id.btn_register, "field 'mSignUp'", Button.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSignUp();
      }
    });
    // The forgot-password text has no field on Login, so this view is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotPasswordClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled to drop Login's references to its destroyed views; the watchers below
    // are removed using the stored instances because removeTextChangedListener matches the exact
    // object that was added.
    target.mUsername = null;
    target.mPassword = null;
    target.mUsernameParent = null;
    target.mPasswordParent = null;
    target.mSignIn = null;
    target.mSignUp = null;

    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    usernameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
