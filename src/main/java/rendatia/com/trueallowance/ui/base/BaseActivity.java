/*
 * Builds a per-activity dependency component, keeps one reusable full-screen progress dialog and
 * one no-internet dialog, and turns errors into dialogs for the BaseView contract. It also swaps
 * fragments into a container, reusing a back-stack entry when one can be popped to, and records
 * the current and next activity or fragment in Crashlytics before navigation. Both dialogs are
 * created lazily and kept in fields so repeated calls reuse them, and onDestroy dismisses them.
 */
package rendatia.com.trueallowance.ui.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonParseException;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ErrorMessage;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.injection.component.ActivityComponent;
import rendatia.com.trueallowance.injection.component.DaggerConfigPersistentComponent;
import rendatia.com.trueallowance.injection.module.ActivityModule;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.HttpErrors;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

@SuppressLint("Registered")
public class BaseActivity extends android.support.v7.app.AppCompatActivity implements BaseView {

    /**
     * Static, so every activity and getCurrentUser see the same value.
     */
    protected static UserProfile currentUser;

    private static final AtomicLong requestCounter = new AtomicLong(0);


    private ActivityComponent component;
    private Dialog progressDialog;
    private Dialog noInternetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate, so getComponent returns null before this runs; it chains from the
        // application's component and adds an ActivityModule bound to this activity.
        component = DaggerConfigPersistentComponent.builder()
                .appComponent(BoilerplateApplication.from(this).getAppComponent())
                .build()
                .activityComponent(new ActivityModule(this));
    }

    public static UserProfile getCurrentUser() {
        return BaseActivity.currentUser;
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing when the activity is destroyed would leak its window, so both are
        // dismissed first.
        hideProgress();
        if (noInternetDialog != null && noInternetDialog.isShowing())
            noInternetDialog.dismiss();
        super.onDestroy();
    }

    public ActivityComponent getComponent() {
        return component;
    }

    public void setupToolbar(Toolbar toolbar, boolean homeAsBack) {
        setSupportActionBar(toolbar);
        // All bar settings are skipped when getSupportActionBar() returns null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (homeAsBack) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }


    public void logMessage(String message) {
    }

    public void logEvent(String message) {
        BoilerplateApplication.getAnalytics().logEvent(message, null);
    }

    /**
     * Does nothing for a null fragment or when a fragment of the same class already fills the
     * container. Otherwise it tries to pop back to the entry named by the fragment's state key,
     * and only if that pops nothing does it replace the container, with optional animations and a
     * back-stack entry under that key. Any exception is logged and swallowed.
     */
    public void replaceFragment(int r_idResourceId, BaseFragment fragment, boolean saveInBackStack, boolean animate) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            if (fragment == null) {
                return;
            }

            // Compared by class only, so a different instance of the same fragment class is also
            // skipped.
            if (isFragmentAtContainer(fragment, r_idResourceId)) {
                return;
            }

            if (fragment.getStateKey() != null)
                Crashlytics.setString("future_fragment", fragment.getStateKey());

            // Returns true only when entries were popped; then no new transaction is made.
            if (!fm.popBackStackImmediate(fragment.getStateKey(), 0)) {
                FragmentTransaction transaction = fm.beginTransaction();
                if (animate) {
                    transaction.setCustomAnimations(
                            R.anim.enter,
                            R.anim.exit,
                            R.anim.pop_enter,
                            R.anim.pop_exit);
                }
                transaction.replace(r_idResourceId, fragment);
                if (saveInBackStack)
                    transaction.addToBackStack(fragment.getStateKey());
                // commit throws IllegalStateException once state has been saved; the catch below
                // logs it.
                transaction.commit();
            }
        } catch (Exception ex) {
            Log.e("ReplaceFragment", "Exception: " + ex.getMessage());
        }
    }

    protected boolean isFragmentAtContainer(Fragment fragment, int containerViewId) {
        Fragment current = getSupportFragmentManager().findFragmentById(containerViewId);
        return fragment != null && current != null && fragment.getClass().equals(current.getClass());
    }

    @Override
    public void startActivity(Intent intent) {

        // Only explicit intents carry a component, so implicit ones start without the Crashlytics
        // keys.
        if (intent.getComponent() != null) {
            Crashlytics.setString("current_activity", getComponentName().getClassName());
            Crashlytics.setString("future_activity", intent.getComponent().getClassName());
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @android.support.annotation.Nullable Bundle options) {

        if (intent.getComponent() != null) {
            Crashlytics.setString("current_activity", getComponentName().getClassName());
            Crashlytics.setString("future_activity", intent.getComponent().getClassName());
        }

        super.startActivity(intent, options);
    }

    @Override
    public void showProgress() {
        // Created once with a full-screen theme and transparent background, then reused; the
        // isShowing check keeps repeated calls from showing it twice.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progressDialog.setContentView(R.layout.progress_dialog);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showError(Throwable throwable) {
        timber.log.Timber.e(throwable.getMessage());

        // A failed host lookup is taken to mean there is no connection.
        if (throwable instanceof UnknownHostException) {
            showNoInternet();
        } else if (throwable instanceof HttpException) {
            // Only these four status codes get a dialog: the error body is parsed as ErrorMessage
            // JSON and its message shown. Other codes and other throwable types are only logged.
            if (HttpErrors.isHttpError(throwable, 422) ||
                    HttpErrors.isHttpError(throwable, 404) ||
                    HttpErrors.isHttpError(throwable, 400) ||
                    HttpErrors.isHttpError(throwable, 304)) {
                ResponseBody body = ((HttpException) throwable).response().errorBody();
                try {
                    // A read or parse failure is logged and no dialog is shown.
                    ErrorMessage error = BoilerplateApplication.from(this).getAppComponent().getGson().fromJson(body.string(), ErrorMessage.class);
                    if (error != null) {
                        DialogHelper.createErrorDialog(this, error.getMessage()).show();
                    }

                } catch (IOException | JsonParseException e) {
                    timber.log.Timber.e(e.getMessage());
                    e.printStackTrace();
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }
        }
    }

    @Override
    public void showNoInternet() {
        // One dialog is reused, so repeated failures do not stack several copies.
        if (noInternetDialog == null) {
            noInternetDialog = DialogHelper.createErrorDialogFromResource(this, R.string.no_internet_connection);
        }

        if (!noInternetDialog.isShowing()) {
            noInternetDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled by setupToolbar behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
