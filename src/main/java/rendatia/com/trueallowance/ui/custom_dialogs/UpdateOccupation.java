/*
 * Presents a dialog for editing the current user's occupation, prefilled from the user's traits
 * when the view is created. OK taps go to a listener set by the owner, which can call
 * getValidatedOccupation() for the text or for null with an error on the input layout. Any edit
 * clears that error. A static shown flag, set in onViewCreated and cleared in onDismiss, is
 * returned by isShowSuppressed and so is shared by all instances.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseDialogFragment;

public class UpdateOccupation extends BaseDialogFragment {
    // Set while this dialog's view is created, cleared on dismiss
    private static boolean shown;

    @BindView(R.id.et_occupation)
    TextInputEditText mOccupation;
    @BindView(R.id.til_occupation)
    TextInputLayout mOccupationParent;

    /**
     * Null until setSubmitListener is called; until then, OK taps are ignored.
     */
    View.OnClickListener submitListener;

    Unbinder unbinder;

    public static UpdateOccupation newInstance() {
        Bundle bundle = new Bundle();
        UpdateOccupation fragment = new UpdateOccupation();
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
        return inflater.inflate(R.layout.dialog_update_occupation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shown = true;
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, when the watcher is already attached, so this prefill also triggers
        // onUsernameChanged. getCurrentUser() and getTraits() must be non-null here or this
        // throws.
        mOccupation.setText(BoilerplateApplication.getCurrentUser().getTraits().getOccupation());
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @OnClick(R.id.btn_ok)
    public void onOkClicked(View view) {
        if (submitListener != null) {
            submitListener.onClick(view);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shown = false;
        super.onDismiss(dialog);
    }

    public String getDialogName() {
        return this.getClass().getSimpleName();
    }

    @OnTextChanged(R.id.et_occupation)
    public void onUsernameChanged() {
        mOccupationParent.setErrorEnabled(false);
    }

    /**
     * Needs bound views. Only emptiness is checked, so a single space counts as an occupation and
     * is returned as is.
     */
    public String getValidatedOccupation() {
        if (mOccupation.getText().toString().isEmpty()) {
            mOccupationParent.setError(getString(R.string.error_empty_field));
            return null;
        } else {
            return mOccupation.getText().toString();
        }
    }

    @Override
    protected boolean isShowSuppressed() {
        return shown;
    }
}
