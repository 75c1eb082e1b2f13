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
     * Holds state captured in i() while no view exists. It is consumed once by the next view
     * creation and then cleared.
     */
    private Bundle pendingState = null;

    @Override
    public void a(Context context) {
        super.a(context);
        activity = (BaseActivity) q();
    }

    public void logEvent(String eventName) {
        activity.logEvent2(eventName);
    }

    @Override
    public void a(Intent intent) {
        activity.startActivity(intent);
    }

    public void replaceFragment(int r_idResourceId, BaseFragment fragment, boolean saveInBackStack, boolean animate) {
        activity.replaceFragment(r_idResourceId, fragment, saveInBackStack, animate);
    }

    @Override
    public void a(View view, @Nullable Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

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
    public void e(Bundle outState) {
        super.e(outState);

        // After i(), state has already been captured. Otherwise the subclass is asked for a fresh
        // bundle.
        if (pendingState != null) {
            outState.putBundle(getStateKey(), pendingState);
        } else {
            outState.putBundle(getStateKey(), saveState());
        }
    }

    @Override
    public void i() {
        pendingState = saveState();
        super.i();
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
