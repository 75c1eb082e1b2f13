package rendatia.com.trueallowance.ui.custom_dialogs;

import android.os.Bundle;

import rendatia.com.trueallowance.R;

/**
 * Explains the choices of the searching-for step. It closes with its close icon.
 */
public class SearchingForExplanatoryDialog extends LifestyleExplanatoryDialog {

    public static SearchingForExplanatoryDialog newInstance() {
        Bundle bundle = new Bundle();
        SearchingForExplanatoryDialog fragment = new SearchingForExplanatoryDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layout() {
        return R.layout.searching_for_explanatory_dialog;
    }
}
