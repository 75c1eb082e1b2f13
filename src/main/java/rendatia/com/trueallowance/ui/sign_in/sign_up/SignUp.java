/*
 * Shows the sign-up form and hands its input to SignUpPresenter, which checks it and calls back
 * through the SignUpView methods to mark a field, show a dialog or move on. The layout is inflated
 * and its widgets bound in onCreateView and onViewCreated; the presenter is injected and attached
 * afterwards, in onActivityCreated. In onDestroyView the presenter is detached before the bindings
 * are released. Typing in a field clears the errors shown for it, and a finished registration logs
 * an event, opens the wizard and finishes the host activity.
 */
package rendatia.com.trueallowance.ui.sign_in.sign_up;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.wizard.Wizard;
import rendatia.com.trueallowance.util.DialogHelper;

import javax.inject.Inject;

public class SignUp extends BaseFragment implements SignUpView {

    /**
     * Filled by activity.getComponent().inject(this), so it stays null until onActivityCreated
     * runs.
     */
    @Inject SignUpPresenter presenter;

    @BindView(R.id.til_username) TextInputLayout mEmailParent;
    @BindView(R.id.et_username) TextInputEditText mEmail;
    @BindView(R.id.til_password) TextInputLayout mPasswordParent;
    @BindView(R.id.et_password) TextInputEditText mPassword;
    @BindView(R.id.til_confirm_password) TextInputLayout mConfirmPasswordParent;
    @BindView(R.id.et_confirm_password) TextInputEditText mConfirmPassword;
    @BindView(R.id.tv_regulatory_policy) TextView mRegulatoryPolicy;
    @BindView(R.id.cb_age) CheckBox mAgeVerified;

    /**
     * Holds the binding made in onViewCreated; onDestroyView calls unbind on it, which clears the
     * widget fields and their listeners.
     */
    Unbinder unbinder;

    public static SignUp newInstance() {
        Bundle args = new Bundle();
        SignUp fragment = new SignUp();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come before attachView, because presenter is still null until the
        // component fills it.
        activity.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        mRegulatoryPolicy.setText(Html.fromHtml(activity.getString(R.string.legal_notice)));
        // The two-argument fromHtml exists from API 24 (N) on, so older versions take the
        // one-argument form. The LinkMovementMethod set below makes the links in the notice
        // respond to taps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRegulatoryPolicy.setText(Html.fromHtml(activity.getString(R.string
                    .legal_notice), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mRegulatoryPolicy.setText(Html.fromHtml(activity.getString(R.string.legal_notice)));
        }
        mRegulatoryPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaching hands the presenter's subscriptions to RxUtils.unsubscribeSubscription before
        // the widgets are unbound.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String getStateKey() {
        return getClass().getSimpleName();
    }

    @OnClick(R.id.btn_sign_in)
    public void onSignInClicked() {
        activity.onBackPressed();
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClicked() {
        // Raw field values go to the presenter, whose isInputValid decides which single error, if
        // any, is shown.
        presenter.register(mEmail.getText().toString(), mPassword.getText().toString(),
                mConfirmPassword.getText().toString(), mAgeVerified.isChecked());
    }

    @OnTextChanged(R.id.et_username)
    public void onUsernameChanged() {
        // Typing clears the error on this field; setErrorEnabled(false) also drops the space the
        // layout reserved for it.
        mEmailParent.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_password)
    public void onPasswordChanged() {
        // Both password layouts are cleared because showPasswordMismatchError marks both, so
        // editing either field removes the mismatch from both.
        mPasswordParent.setErrorEnabled(false);
        mConfirmPasswordParent.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_confirm_password)
    public void onConfirmPasswordChanged() {
        mConfirmPasswordParent.setErrorEnabled(false);
        mPasswordParent.setErrorEnabled(false);
    }

    @Override
    public void showEmptyEmailError() {
        mEmailParent.setError(getString(R.string.error_empty_email));
    }

    @Override
    public void showInvalidEmailError() {
        mEmailParent.setError(getString(R.string.error_invalid_email));
    }

    @Override
    public void showEmptyPasswordError() {
        mPasswordParent.setError(getString(R.string.error_empty_password));
    }

    @Override
    public void showEmptyConfirmPasswordError() {
        mConfirmPasswordParent.setError(getString(R.string.error_empty_confirm_password));
    }

    @Override
    public void showAgeLimitError() {
        // The age check is a plain CheckBox with no TextInputLayout around it, so this error is
        // shown as a dialog instead of under a field.
        DialogHelper.createConfirmDialog(activity, getString(R.string
                .dialog_error_generic_title), getString(R.string.older_than_age_limit), null)
                .show();
    }


    @Override
    public void showPasswordMismatchError() {
        // A mismatch can't be pinned on one field, so both layouts show the same message.
        mPasswordParent.setError(getString(R.string.passwords_do_not_match));
        mConfirmPasswordParent.setError(getString(R.string.passwords_do_not_match));
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void navigateToWizard() {
        // The activity is finished after the wizard is started, so pressing back in the wizard
        // does not return to this form.
        logEvent("sign_up");
        activity.startActivity(Wizard.createIntent(activity, true));
        activity.finish();
    }
}
