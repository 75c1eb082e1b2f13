package rendatia.com.trueallowance.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.i;
import android.support.v4.app.n;
import android.view.Gravity;
import android.view.ViewGroup;

import rendatia.com.trueallowance.R;

/**
 * Base for dialogs shown at full width along the bottom of the screen. Subclasses decide when the
 * show call is skipped.
 */
public abstract class BaseDialogFragment extends i {

    protected BaseActivity activity;

    @Override
    public void a(Context context) {
        super.a(context);

        // The cast throws unless q() returns a BaseActivity.
        activity = (BaseActivity) q();
    }

    @Override
    public void a_(@Nullable Bundle savedInstanceState) {
        super.a_(savedInstanceState);
        a(1, R.style.dialog_style);
    }

    @NonNull
    @Override
    public Dialog c(Bundle savedInstanceState) {
        Dialog dialog = super.c(savedInstanceState);
        // Anchor the dialog to the bottom of the screen at full width
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void a(n manager, String tag) {
        // When suppressed, the super call is skipped and the method returns silently.
        if (!isShowSuppressed()) {
            super.a(manager, tag);
        }
    }

    protected abstract boolean isShowSuppressed();
}
