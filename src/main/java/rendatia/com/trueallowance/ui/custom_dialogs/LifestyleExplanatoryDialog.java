/*
 * Informational dialog whose only control is the close icon. Subclasses swap the content by
 * overriding layout(), as SearchingForExplanatoryDialog does, and reuse the inflate, close and
 * show-suppression logic here.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseDialogFragment;

/**
 * Explains the lifestyle choices of the traits step. It closes with its close icon.
 */
public class LifestyleExplanatoryDialog extends BaseDialogFragment {
    // Set while this dialog's view is created, cleared on dismiss
    private static boolean shown;

    /**
     * The arguments are an empty bundle; the dialog takes no parameters.
     */
    public static LifestyleExplanatoryDialog newInstance() {
        Bundle bundle = new Bundle();
        LifestyleExplanatoryDialog fragment = new LifestyleExplanatoryDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layout(), container, false);
    }

    /**
     * Hook for subclasses: onCreateView inflates whatever layout id this returns.
     */
    protected int layout() {
        return R.layout.lifestyle_explanatory_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is static, so this class and every subclass share it. While a lifestyle dialog
        // is showing, a searching-for dialog also reports itself suppressed, and the reverse.
        shown = true;
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shown = false;
        super.onDismiss(dialog);
    }

    public String getDialogName() {
        return getClass().getSimpleName();
    }

    /**
     * Returns the shared flag, which is true from view creation until dismiss.
     */
    @Override
    protected boolean isShowSuppressed() {
        return shown;
    }
}
