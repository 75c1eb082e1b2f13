/*
 * Fragment screen that takes an email address and asks the presenter to send a password-reset
 * email, then shows the outcome. Views are bound in onViewCreated, and the presenter is injected
 * and attached in onActivityCreated. Both the keyboard action and the reset button pass the
 * field's text to SendEmailPresenter.sendResetEmail. The button is made unclickable on submit and
 * each error callback makes it clickable again, while success shows a dialog whose button finishes
 * the hosting activity. Typing in the field clears any error shown on its layout.
 */
package rendatia.com.trueallowance.ui.forgot_password.send_email;

import android.content.DialogInterface;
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
import rendatia.com.trueallowance.util.DialogHelper;

import javax.inject.Inject;

public class SendEmail extends BaseFragment implements SendEmailView {

    /**
     * Set by the component's inject call in onActivityCreated and null until then.
     */
    @Inject SendEmailPresenter mPresenter;

    @BindView(R.id.til_email) TextInputLayout mEmailParent;
    @BindView(R.id.et_email) TextInputEditText mEmail;
    @BindView(R.id.btn_reset) Button mSubmit;
    /**
     * Holds the bindings made in onViewCreated; they are released in onDestroyView so the view
     * fields do not outlive the view.
     */
    Unbinder mUnbinder;

    /**
     * The arguments bundle is empty; the screen takes no parameters.
     */
    public static SendEmail newInstance() {
        Bundle args = new Bundle();
        SendEmail fragment = new SendEmail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before attachView, since mPresenter is null until inject runs.
        activity.getComponent().inject(this);
        mPresenter.attachView(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_email, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);
        // Any editor action on the field, such as the keyboard's done key, submits the current
        // text. Returning false leaves the default handling in place.
        mEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mPresenter.sendResetEmail(mEmail.getText().toString());
                return false;
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroyView() {
        // Detaching also cancels any pending reset request in the presenter, so its callbacks do
        // not reach views that are about to be cleared.
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @OnTextChanged(R.id.et_email)
    public void emailChanged() {
        mEmailParent.setErrorEnabled(false);
    }

    @OnClick(R.id.btn_reset)
    public void doSubmit() {
        // Blocks repeat submissions while validation and the request run. Every error callback
        // below makes the button clickable again, and on success it stays blocked while the
        // activity finishes.
        mSubmit.setClickable(false);
        mPresenter.sendResetEmail(mEmail.getText().toString());
    }

    @Override
    public String getStateKey() {
        // The simple class name serves as the key for this fragment's saved state.
        return getClass().getSimpleName();
    }

    @Override public void showSuccessDialog() {
        DialogHelper.createConfirmDialog(activity, getString(R.string.success),
            getString(R.string.email_sent), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // The dialog's button closes the hosting activity.
                    activity.finish();
                }
            }).show();
    }

    @Override public void showError(Throwable t) {
        mSubmit.setClickable(true);
        // The button is re-enabled before the base class shows the error.
        super.showError(t);
    }

    @Override public void showInvalidEmailError() {
        mSubmit.setClickable(true);
        mEmailParent.setError(getString(R.string.error_invalid_email));
    }

    @Override public void showEmptyEmailError() {
        mSubmit.setClickable(true);
        mEmailParent.setError(getString(R.string.error_empty_email));
    }

    @Override
    public Bundle saveState() {
        // There is nothing to persist, so null means no saved state.
        return null;
    }

    @Override
    public void restoreState(Bundle savedBundle) {
        // Nothing to restore.
    }
}
