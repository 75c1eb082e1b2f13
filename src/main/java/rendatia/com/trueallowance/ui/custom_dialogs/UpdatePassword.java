/*
 * Collects a new password and its confirmation in a dialog. The owner sets a submit listener that
 * runs on OK taps and can call getValidatedNewPassword(). That method returns the new password
 * only when both fields are filled and equal; otherwise it returns null with errors set on the
 * matching input layouts. Views are bound in onViewCreated and unbound in onDestroyView.
 * Dismissing clears the static shown flag that isShowSuppressed returns to BaseDialogFragment.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseDialogFragment;

public class UpdatePassword extends BaseDialogFragment {

    // Set while this dialog's view is created, cleared on dismiss
    private static boolean shown;

    @BindView(R.id.til_new_password)
    TextInputLayout tilNewPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;
    @BindView(R.id.tv_new_password)
    TextInputEditText tvNewPassword;
    @BindView(R.id.et_confirm_password)
    TextInputEditText etConfirmPassword;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_ok)
    Button mSubmit;

    Unbinder unbinder;

    /**
     * Null until setSubmitListener; while null, OK taps are ignored.
     */
    View.OnClickListener submitListener;

    public static UpdatePassword newInstance() {
        Bundle bundle = new Bundle();
        UpdatePassword updatePassword = new UpdatePassword();
        updatePassword.setArguments(bundle);
        return updatePassword;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Bound before super.onViewCreated runs, so the fields are set for the base class's code. The static
        // shown flag is shared by all instances until onDismiss.
        unbinder = ButterKnife.bind(this, view);
        shown = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btn_ok)
    public void onOkClicked(View view) {
        // The tapped OK button is handed to the listener as its view argument.
        if (submitListener != null) {
            submitListener.onClick(view);
        }
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before super.onDismiss, so the flag is already false while the base class
        // handles the dismissal.
        shown = false;
        super.onDismiss(dialog);
    }

    /**
     * Releases the bindings before super.onDestroyView(). A second unbind throws.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public String getDialogName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected boolean isShowSuppressed() {
        // Because shown is static, this is true for every instance while any UpdatePassword view
        // is up.
        return shown;
    }

    /**
     * Reads both fields, so it may be called only while the view is bound. getText().toString()
     * never yields null here.
     */
    public String getValidatedNewPassword() {
        return validatePasswords(tvNewPassword.getText().toString(), etConfirmPassword.getText().toString());
    }

    /**
     * The checks run in order and stop at the first failure. ("", "x") flags only the new-password
     * field, and ("abc", "") flags only the confirm field. ("abc", "abd") flags both with the
     * mismatch message, while ("abc", "abc") returns "abc".
     */
    private String validatePasswords(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            tilNewPassword.setError(getString(R.string.error_empty_new_password));
        } else if (TextUtils.isEmpty(confirmPassword)) {
            tilConfirmPassword.setError(getString(R.string.error_empty_confirm_password));
        } else if (!password.equals(confirmPassword)) {
            tilConfirmPassword.setError(getString(R.string.passwords_do_not_match));
            tilNewPassword.setError(getString(R.string.passwords_do_not_match));
        } else {
            return password;
        }
        return null;
    }
}
