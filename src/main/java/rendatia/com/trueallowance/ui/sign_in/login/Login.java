/*
 * Drives the login screen as the view half of a presenter pairing. A tap on the sign-in button or
 * the password field's keyboard action passes both fields to LoginPresenter.login, which calls
 * back into the LoginView methods here to flag an empty field or move on to the main screen. The
 * presenter is injected in onCreate, attached once views are bound in onViewCreated and detached
 * before unbinding in onDestroyView, so its callbacks run while the bound views exist.
 */
package rendatia.com.trueallowance.ui.sign_in.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.forgot_password.ForgotPassword;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.sign_in.sign_up.SignUp;

import javax.inject.Inject;

public class Login extends BaseFragment implements LoginView {
    @Inject LoginPresenter presenter;

    @BindView(R.id.et_username) TextInputEditText mUsername;
    @BindView(R.id.et_password) TextInputEditText mPassword;
    @BindView(R.id.til_username) TextInputLayout mUsernameParent;
    @BindView(R.id.til_password) TextInputLayout mPasswordParent;
    @BindView(R.id.btn_sign_in) Button mSignIn;
    @BindView(R.id.btn_register) Button mSignUp;

    Unbinder unbinder;

    public static Login newInstance() {
        Bundle args = new Bundle();
        Login fragment = new Login();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated, because attachView and every click
        // handler dereference presenter.
        activity.getComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first so the fields are set before the presenter is attached and can call
        // back into showEmptyUsernameError or showEmptyPasswordError.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        // Any editor action on the password field, such as the keyboard's done key, submits the
        // same way as the sign-in button; returning false leaves the event unconsumed so the
        // default handling still runs.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                presenter.login(mUsername.getText().toString(), mPassword.getText().toString());
                return false;
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroyView() {
        // Detaching first clears the presenter's pending requests, so no result arrives after
        // unbind has nulled the bound fields.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override public String getStateKey() {
        // The key is the simple class name, "Login".
        return getClass().getSimpleName();
    }

    @Override public Bundle saveState() {
        return null;
    }

    @Override public void restoreState(Bundle state) {

    }

    @OnTextChanged(R.id.et_username) public void onUsernameChanged() {
        // Typing into the field removes the error set by showEmptyUsernameError; the password
        // handler below does the same for its own field.
        mUsernameParent.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_password) public void onPasswordChanged() {
        mPasswordParent.setErrorEnabled(false);
    }

    @OnClick(R.id.btn_register) public void goToSignUp() {
        replaceFragment(R.id.fragment_container, SignUp.newInstance(), true, true);
    }

    @OnClick(R.id.btn_sign_in) public void doLogin(View v) {
        presenter.login(mUsername.getText().toString(), mPassword.getText().toString());
    }

    @OnClick(R.id.tv_forgot_password) public void onForgotPasswordClicked() {
        startActivity(ForgotPassword.newIntent(activity));
    }

    @Override public void showEmptyUsernameError() {
        mUsername.requestFocus();
        mUsernameParent.setError(getString(R.string.error_empty_username));
    }

    @Override public void showEmptyPasswordError() {
        mPassword.requestFocus();
        mPasswordParent.setError(getString(R.string.error_empty_password));
    }

    @Override public void navigateToMain() {
        logEvent("login");
        activity.startActivity(Main.createWizardIntent(activity, false));
    }
}
