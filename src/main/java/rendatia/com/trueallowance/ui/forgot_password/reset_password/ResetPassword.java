/*
 * Shows the new-password form reached from a reset link and passes each submit to
 * ResetPasswordPresenter, together with the token stored in the fragment arguments. The presenter
 * validates the input and answers through the ResetPasswordView methods, either marking fields
 * with errors or opening the success dialog. Editing either field clears the errors on both. Views
 * are bound in onViewCreated, and the presenter is injected and attached afterwards in
 * onActivityCreated. onDestroyView detaches the presenter before unbinding the views.
 */
package rendatia.com.trueallowance.ui.forgot_password.reset_password;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.util.DialogHelper;

import javax.inject.Inject;

public class ResetPassword extends BaseFragment implements ResetPasswordView {
    @BindView(R.id.til_confirm_password) TextInputLayout mConfirmPasswordParent;
    @BindView(R.id.et_confirm_password) TextInputEditText mConfirmPassword;
    @BindView(R.id.til_new_password) TextInputLayout mPasswordParent;
    @BindView(R.id.tv_new_password) TextInputEditText mPassword;
    Unbinder unbinder;

    /**
     * The token is stored in the arguments Bundle under "token", which doSubmit reads back with
     * the same key, so it lasts as long as the fragment's arguments.
     */
    public static ResetPassword newInstance(String token) {
        Bundle args = new Bundle();
        args.putString("token", token);
        ResetPassword fragment = new ResetPassword();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject ResetPasswordPresenter presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before attachView, because presenter stays null until the component
        // sets it.
        activity.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // Any editor action on the confirm field submits, whatever its actionId. Returning false
        // leaves the event unconsumed, so the default handling for that action still runs.
        mConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSubmit();
                return false;
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and its request cancelled before unbind clears the view fields
        // that its callbacks would touch.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Both layouts are cleared because showPasswordMismatch puts its error on both fields.
     */
    @OnTextChanged(R.id.tv_new_password) public void onPasswordChanged() {
        mPasswordParent.setErrorEnabled(false);
        mConfirmPasswordParent.setErrorEnabled(false);
    }


    @OnTextChanged(R.id.et_confirm_password) public void onConfirmPasswordChanged() {
        mConfirmPasswordParent.setErrorEnabled(false);
        mPasswordParent.setErrorEnabled(false);
    }

    /**
     * Focus moves to the empty field so the user can type straight away. The mismatch error below
     * does not move focus.
     */
    @Override public void showEmptyPasswordError() {
        mPassword.requestFocus();
        mPasswordParent.setError(getString(R.string.error_empty_password));
    }

    @Override public void showEmptyConfirmError() {
        mConfirmPassword.requestFocus();
        mConfirmPasswordParent.setError(getString(R.string.error_empty_confirm_password));
    }

    @Override public void showPasswordMismatch() {
        mPasswordParent.setError(getString(R.string.passwords_do_not_match));
        mConfirmPasswordParent.setError(getString(R.string.passwords_do_not_match));
    }

    @Override public void showSuccess() {
        // When the dialog's button is pressed, the app starts Main with the wizard intent.
        DialogHelper.createConfirmDialog(activity, getString(R.string.success), getString(R.string.password_changed_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(Main.createWizardIntent(activity, false));
            }
        }).show();
    }

    /**
     * Called from the button and from the confirm field's editor action. The texts are passed
     * untrimmed, so a password made only of spaces counts as non-empty.
     */
    @OnClick(R.id.btn_reset) public void doSubmit() {
        presenter.resetPassword(getArguments().getString("token"), mPassword.getText().toString(), mConfirmPassword.getText().toString());
    }

    @Override
    public Bundle saveState() {
        // Returning null with an empty restoreState means none of this fragment's state is saved
        // or restored through these hooks.
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public String getStateKey() {
        // The key is the class's simple name, "ResetPassword", so every instance shares one key.
        return getClass().getSimpleName();
    }
}
