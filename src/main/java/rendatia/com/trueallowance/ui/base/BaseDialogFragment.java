/*
 * Supplies dialog fragments that sit at the bottom of the screen at full width, styled with
 * dialog_style, and that a subclass can keep from showing. The host activity is cast to
 * BaseActivity in onAttach and kept for subclasses. show asks isShowSuppressed first and skips the
 * display when it returns true.
 */
package rendatia.com.trueallowance.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;

import rendatia.com.trueallowance.R;

public abstract class BaseDialogFragment extends DialogFragment {

    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws unless getActivity() returns a BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.dialog_style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Anchor the dialog to the bottom of the screen at full width
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isShowSuppressed()) {
            super.show(manager, tag);
        }
    }

    /**
     * Return true to make show do nothing; it is asked on every show call.
     */
    protected abstract boolean isShowSuppressed();
}
