/*
 * Validates login input and runs the sign-in sequence for a LoginView: the credential request,
 * then on success a user-profile refresh and, when referral ids are stored, a transaction-tracking
 * call. Each request runs on the io scheduler with results delivered on the Android main thread,
 * and all are held in one CompositeSubscription so detachView can cancel them together. The
 * progress indicator shown at the start of login is hidden on an error or once the profile
 * arrives, which is also when the view navigates to the main screen.
 */
package rendatia.com.trueallowance.ui.sign_in.login;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.model.AuthToken;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter extends BasePresenter<LoginView> {
    private DataManager dataManager;
    /**
     * Holds every in-flight request; it is created once in the constructor and only cleared
     * afterwards, never replaced.
     */
    private CompositeSubscription subscriptions;
    private AppPreferences preferencesHelper;

    @Inject public LoginPresenter(DataManager dataManager, AppPreferences preferencesHelper) {
        this.dataManager = dataManager;
        this.subscriptions = new CompositeSubscription();
        this.preferencesHelper = preferencesHelper;
    }

    @Override public void attachView(LoginView mvpView) {
        super.attachView(mvpView);
    }

    @Override public void detachView() {
        super.detachView();
        // clear() cancels pending requests but keeps the set usable: Login attaches again when
        // its view comes back from the back stack.
        if (subscriptions != null) subscriptions.clear();
    }

    public void login(String username, String password) {
        // Nothing is sent when validation fails; the view has already been told which field is
        // empty.
        if (validateCredentials(username, password)) {
            // The progress indicator is hidden by onError below or in fetchCurrentUser once the
            // user is loaded or fails to load.
            getView().showProgress();
            subscriptions.add(dataManager.login(username, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AuthToken>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().hideProgress();
                            getView().showError(e);
                        }

                        @Override
                        public void onNext(AuthToken authToken) {
                            // The token is stored before the profile request is started, and only
                            // after the login call succeeds.
                            BoilerplateApplication.setAccessToken(authToken);
                            fetchCurrentUser();
                            
                            // Affiliate tracking starts alongside the profile request and needs
                            // both stored ids; with either one missing, for example no
                            // transaction_id, nothing is tracked.
                            String aid = preferencesHelper.getString("affiliate_id", null);
                            String tid = preferencesHelper.getString("transaction_id", null);
                            if (aid != null && tid != null) {
                                trackAffiliate(tid, aid);
                            }
                        }
                    }));
        }
    }

    private void fetchCurrentUser() {
        // Returns without a request when subscriptionsActive() is false.
        if (!subscriptionsActive()) {
            return;
        }

        subscriptions.add(dataManager.refreshUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed profile load hides progress and reports the error but leaves
                        // the already stored token in place.
                        getView().hideProgress();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(UserProfile userProfile) {
                        BoilerplateApplication.setUser(userProfile);
                        // Progress is hidden before navigating, and only a successful profile
                        // fetch reaches navigateToMain.
                        getView().hideProgress();
                        getView().navigateToMain();
                    }
                }));

    }

    private void trackAffiliate(String tid, String aid) {
        if (!subscriptionsActive()) {
            return;
        }

        subscriptions.add(dataManager.trackTransaction(tid, aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Tracking failures are ignored: they show no error and do not touch the
                    // progress indicator or navigation.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                }));
    }

    private boolean validateCredentials(String username, String password) {
        // Username is checked first, so with both fields empty only the username error shows;
        // whitespace such as " " is not empty and passes.
        if (username.isEmpty()) {
            getView().showEmptyUsernameError();
            return false;
        }
        if (password.isEmpty()) {
            getView().showEmptyPasswordError();
            return false;
        }
        return true;
    }
}
