package rendatia.com.trueallowance.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Each fragment's state is stored under getStateKey in the outer bundle. Two fragments saved into
 * the same bundle with equal keys overwrite each other.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected BaseActivity activity;

    /**
     * Holds state captured in onDestroyView() while no view exists. It is consumed once by the next view
     * creation and then cleared.
     */
    private Bundle pendingState = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) getActivity();
    }

    public void logEvent(String eventName) {
        activity.logEvent(eventName);
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void replaceFragment(int r_idResourceId, BaseFragment fragment, boolean saveInBackStack, boolean animate) {
        activity.replaceFragment(r_idResourceId, fragment, saveInBackStack, animate);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // State kept from the destroyed view wins over the saved instance state
        if (savedInstanceState != null && pendingState == null) {
            pendingState = savedInstanceState.getBundle(getStateKey());
        }

        if (pendingState != null) {
            restoreState(pendingState);
        }

        pendingState = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // After onDestroyView(), state has already been captured. Otherwise the subclass is asked for a fresh
        // bundle.
        if (pendingState != null) {
            outState.putBundle(getStateKey(), pendingState);
        } else {
            outState.putBundle(getStateKey(), saveState());
        }
    }

    @Override
    public void onDestroyView() {
        pendingState = saveState();
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        activity.showProgress();
    }

    @Override
    public void hideProgress() {
        activity.hideProgress();
    }

    @Override
    public void showError(Throwable throwable) {
        activity.showError(throwable);
    }

    @Override
    public void showNoInternet() {
        activity.showNoInternet();
    }

    public abstract String getStateKey();

    public abstract Bundle saveState();

    public abstract void restoreState(Bundle stateData);
}
