/*
 * Presents an email-entry dialog. The owner registers a submit listener that runs on OK taps and
 * can call getValidatedEmail(), which returns the entered address or returns null after setting an
 * error on the input layout. Typing clears that error. Dismissing empties the field and clears the
 * static shown flag that isShowSuppressed reports to BaseDialogFragment.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseDialogFragment;

public class UpdateEmail extends BaseDialogFragment{
    // Set while this dialog's view is created, cleared on dismiss
    private static boolean shown;

    @BindView(R.id.et_username)
    TextInputEditText mUsername;
    @BindView(R.id.til_username)
    TextInputLayout mUsernameParent;
    @BindView(R.id.btn_ok)
    Button mSubmit;

    /**
     * Set through setSubmitListener; while it is null, OK taps do nothing.
     */
    View.OnClickListener submitListener;

    Unbinder unbinder;

    public static UpdateEmail newInstance() {
        Bundle bundle = new Bundle();
        UpdateEmail fragment = new UpdateEmail();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update_email, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shown = true;
        // Binding also attaches the text watcher and click listeners; the view fields stay null
        // until this line.
        unbinder = ButterKnife.bind(this, view);
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @OnClick(R.id.btn_ok)
    public void onOkClicked(View view) {
        // The tapped OK button is passed through as the listener's view argument.
        if (submitListener != null) {
            submitListener.onClick(view);
        }
    }

    public String getDialogName() {
        return this.getClass().getSimpleName();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    @OnTextChanged(R.id.et_username)
    public void onUsernameChanged() {
        // Runs on each text change, so an error set by getValidatedEmail disappears as soon as the
        // user edits.
        mUsernameParent.setErrorEnabled(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check covers a dismissal before binding. Setting null text also fires the text
        // watcher, which clears any error.
        if (mUsername != null) {
            mUsername.setText(null);
        }
        shown = false;
        super.onDismiss(dialog);
    }

    public String getValidatedEmail() {
        if (mUsername.getText().toString().isEmpty()) {
            mUsernameParent.setError(getString(R.string.error_empty_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mUsername.getText().toString()).matches()) {
            mUsernameParent.setError(getString(R.string.error_invalid_email));
        } else {
            return mUsername.getText().toString();
        }
        return null;
    }

    @Override
    protected boolean isShowSuppressed() {
        return shown;
    }
}
