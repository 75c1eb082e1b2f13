/*
 * A wizard step where the user picks their own gender, a financial role and whom they are looking
 * for. Each button group toggles its buttons' selected state and writes one key into a shared map.
 * Next hands that map to the injected presenter, which validates and saves it and then calls back
 * onSearchSaved or one error method. Injection and presenter attachment happen in onCreate, and
 * detachment happens in onDestroy. View binding lasts from onViewCreated to onDestroyView. Cancel
 * asks the presenter to log out, which ends in onSignOut.
 */
package rendatia.com.trueallowance.ui.wizard.searching_for;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.custom_dialogs.SearchingForExplanatoryDialog;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.sign_in.SignIn;
import rendatia.com.trueallowance.ui.wizard.traits.Traits;
import rendatia.com.trueallowance.util.DialogHelper;

import java.util.HashMap;

import javax.inject.Inject;

public class SearchingFor extends BaseFragment implements SearchingForView {

    Unbinder unbinder;
    /**
     * Uses the keys gender, financials_search and search_for. Each click overwrites its own key,
     * so the map holds at most three entries, and the presenter rejects it unless all three are
     * present.
     */
    HashMap<String, String> selections = new HashMap<>();
    @Inject
    SearchingForPresenter presenter;
    @Inject
    AppPreferences sessionManager;

    @BindView(R.id.btn_male)
    Button mMale;
    @BindView(R.id.btn_female)
    Button mFemale;
    @BindView(R.id.btn_spoil)
    Button mSpoil;
    @BindView(R.id.btn_be_spoilt)
    Button mSpoilt;
    @BindView(R.id.btn_woman)
    Button mWoman;
    @BindView(R.id.btn_man)
    Button mMan;
    @BindView(R.id.btn_both)
    Button mBoth;

    @BindView(R.id.progress_bar)
    SquareProgressBar mProgressBar;
    @BindView(R.id.iv_header)
    ImageView mHeader;

    /**
     * The fragment is built with an empty argument bundle, and this class never reads any
     * arguments.
     */
    public static SearchingFor newInstance() {
        Bundle args = new Bundle();
        SearchingFor fragment = new SearchingFor();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until the component
        // fills it. Attaching in onCreate rather than with the view keeps the presenter attached
        // through view recreation until onDestroy.
        activity.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searching_for, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding has to come first, because mProgressBar is null until ButterKnife assigns it.
        // The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mProgressBar.setImage(R.drawable.ic_square_progress_bar);
        mProgressBar.setColor("#C69C6D");
        mProgressBar.setWidth(4);
        mProgressBar.showProgress(true);
        ch.halcyon.squareprogressbar.utils.PercentStyle percentStyle =
                new ch.halcyon.squareprogressbar.utils.PercentStyle(Paint.Align.CENTER, 56.0F, true);
        percentStyle.setTextColor(Color.parseColor("#C69C6D"));
        mProgressBar.setPercentStyle(percentStyle);
        // Progress is fixed at 40.0, and nothing in this fragment changes it afterwards.
        mProgressBar.setProgress(40.0);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns null, and restoreState does nothing, so the selections are not carried through these
     * hooks.
     */
    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The key is the simple class name, "SearchingFor".
     */
    @Override
    public String getStateKey() {
        return getClass().getSimpleName();
    }

    /**
     * Any view other than btn_male is treated as female. Only the two gender buttons are bound to
     * this handler, so the else branch means btn_female.
     */
    @OnClick({R.id.btn_male, R.id.btn_female})
    public void onGenderClicked(View view) {
        if (view.getId() == R.id.btn_male) {
            mMale.setSelected(true);
            mFemale.setSelected(false);
            selections.put("gender", "male");
        } else {
            mMale.setSelected(false);
            mFemale.setSelected(true);
            selections.put("gender", "female");
        }
    }

    /**
     * financials_search becomes financially_comfortable for btn_spoil and
     * looking_for_financially_comfortable for btn_be_spoilt.
     */
    @OnClick({R.id.btn_spoil, R.id.btn_be_spoilt})
    public void onSpoilClicked(View view) {
        if (view.getId() == R.id.btn_spoil) {
            mSpoil.setSelected(true);
            mSpoilt.setSelected(false);
            selections.put("financials_search", "financially_comfortable");
        } else {
            mSpoil.setSelected(false);
            mSpoilt.setSelected(true);
            selections.put("financials_search", "looking_for_financially_comfortable");
        }
    }

    /**
     * Behaves as a three-way radio group: the tapped button is selected and the other two are
     * cleared, and search_for gets female, male or both.
     */
    @OnClick({R.id.btn_woman, R.id.btn_man, R.id.btn_both})
    public void onInterestedInClicked(View view) {
        if (view.getId() == R.id.btn_woman) {
            mWoman.setSelected(true);
            mMan.setSelected(false);
            mBoth.setSelected(false);
            selections.put("search_for", "female");
        } else if (view.getId() == R.id.btn_man) {
            mWoman.setSelected(false);
            mMan.setSelected(true);
            mBoth.setSelected(false);
            selections.put("search_for", "male");
        } else {
            mWoman.setSelected(false);
            mMan.setSelected(false);
            mBoth.setSelected(true);
            selections.put("search_for", "both");
        }
    }

    /**
     * Validation is left to the presenter. If nothing is chosen, only the gender error appears,
     * because the presenter stops at the first missing key.
     */
    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        presenter.submit(selections);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {
        presenter.logout();
    }

    @OnClick(R.id.searching_for_explanatory)
    public void onExplanatoryClicked() {
        SearchingForExplanatoryDialog searchingForExplanatoryDialog = SearchingForExplanatoryDialog.newInstance();
        searchingForExplanatoryDialog.show(activity.getSupportFragmentManager(), searchingForExplanatoryDialog.getDialogName());
    }

    /**
     * If the hosting activity was started with is_from_login set, the wizard ends here by opening
     * Main. Otherwise the flow continues to Traits in fragment_container.
     */
    @Override
    public void onSearchSaved(UserProfile user) {
        logEvent("wizard_searching_for_completed");
        if (activity.getIntent().getBooleanExtra("is_from_login", false)) {
            activity.startActivity(Main.createWizardIntent(activity, false));
            activity.overridePendingTransition(0, 0);
        } else {
            replaceFragment(R.id.fragment_container, Traits.newInstance(), true, true);
        }
    }

    @Override
    public void showGenderError() {
        DialogHelper.createErrorDialogFromResource(activity, R.string.error_empty_gender).show();
    }

    @Override
    public void showSearchForError() {
        DialogHelper.createErrorDialogFromResource(activity, R.string.error_empty_field).show();
    }

    /**
     * Shares the generic empty-field message with showSearchForError; only the gender error has
     * its own string.
     */
    @Override
    public void showFinancialsError() {
        DialogHelper.createErrorDialogFromResource(activity, R.string.error_empty_field).show();
    }

    /**
     * Clears stored preferences and the app-wide user and token before opening sign-in. The
     * presenter calls clearLocalData only after this method returns.
     */
    @Override
    public void onSignOut() {
        sessionManager.clear();
        BoilerplateApplication.setUser(null);
        BoilerplateApplication.setAccessToken(null);
        activity.startActivity(SignIn.createIntent(activity));
        activity.overridePendingTransition(0, 0);
    }
}
