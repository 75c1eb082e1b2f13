/*
 * Runs registration for SignUpView. register checks the form in a fixed order, then starts
 * registerUser and, from its success callback, login, each subscribed on the IO scheduler with
 * results delivered on the main thread. Each request's subscription goes into one
 * CompositeSubscription that detachView passes to RxUtils. After login succeeds the token is
 * stored, affiliate tracking is sent when both preference values exist, and the view opens the
 * wizard. A failure in either request hides progress and shows the error.
 */
package rendatia.com.trueallowance.ui.sign_in.sign_up;

import android.util.Patterns;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.AuthToken;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;

/**
 * Validates sign-up input, then chains two requests: registerUser returns the user profile, then
 * login returns the access token. Only after both succeed does the view go to the wizard.
 */
public class SignUpPresenter extends BasePresenter<SignUpView> {

    private DataManager dataManager;
    private AppPreferences preferences;
    /**
     * Collects each request this presenter starts, so detachView can pass them all to
     * RxUtils.unsubscribeSubscription at once.
     */
    private CompositeSubscription subscriptions;

    @Inject
    public SignUpPresenter(DataManager dataManager, AppPreferences preferences) {
        this.dataManager = dataManager;
        this.subscriptions = new CompositeSubscription();

        this.preferences = preferences;
    }

    @Override
    public void attachView(SignUpView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();

        RxUtils.unsubscribeSubscription(subscriptions);
    }

    public void register(final String email, final String password, String confirmPassword,
                         boolean ageVerified) {

        // A failed check shows its error and returns here without touching the progress indicator
        // or the network.
        if(isInputValid(email, password, confirmPassword, ageVerified)) {
            getView().showProgress();

            subscriptions.add(dataManager.registerUser(email, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserProfile>() {
                        @Override
                        public void onNext(UserProfile user) {
                            // onNext carries the chain forward; onCompleted stays empty because
                            // login is started from here, not on completion.
                            onUserLoaded(user);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Progress is hidden only here, in login's error handler or at the end
                            // of onTokenLoaded, so on success it stays up across both requests.
                            getView().hideProgress();
                            getView().showError(e);
                        }

                        public void onUserLoaded(UserProfile user) {
                            // The profile is stored app-wide before login starts, so it remains
                            // set even if login then fails.
                            BoilerplateApplication.setUser(user);
                            signIn(email, password);
                        }

                        @Override
                        public void onCompleted()  {

                        }
                    }));
        }
    }

    private void signIn(String email, String password) {
        getView().showProgress();
        subscriptions.add(dataManager.login(email, password)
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
                    public void onNext(AuthToken token) {
                        onTokenLoaded(token);
                    }

                    public void onTokenLoaded(AuthToken token) {
                        // The token is stored before the tracking request starts and before the
                        // view navigates.
                        BoilerplateApplication.setAccessToken(token);

                        String affiliateId = preferences.getString("affiliate_id",
                                null);
                        String transactionId = preferences.getString("transaction_id", null);
                        // Tracking needs both values; if either preference is missing, getString
                        // returns the null default and nothing is sent.
                        if(affiliateId != null && transactionId != null) {
                            sendAffiliateTracking(transactionId, affiliateId);
                        }
                        // Navigation happens right away and does not wait for the tracking
                        // request.
                        getView().hideProgress();
                        getView().navigateToWizard();
                    }
                }));
    }

    private void sendAffiliateTracking(String transactionId, String affiliateId) {
        // Returns without sending tracking when no view is attached.
        if(!isViewAttached()) {
            return;
        }

        subscriptions.add(dataManager.trackTransaction(transactionId, affiliateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    // Tracking errors are dropped, so they never reach the view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void v) {
                    onTracked(v);
                    }

                    @Override
                    public void onCompleted()  {

                    }

                    public void onTracked(Void v) {

                    }
                }));

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. With an empty email and an empty password, only showEmptyEmailError is called.
     */
    private boolean isInputValid(String email, String password, String confirmPassword,
                                 boolean ageVerified) {

        if(email.isEmpty()) {
            getView().showEmptyEmailError();
            return false;
        }

        // Patterns.EMAIL_ADDRESS has to match the whole string, and the email is not trimmed, so a
        // trailing space fails here.
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getView().showInvalidEmailError();
            return false;
        }

        if(password.isEmpty()) {
            getView().showEmptyPasswordError();
            return false;
        }

        if(confirmPassword.isEmpty()) {
            getView().showEmptyConfirmPasswordError();
            return false;
        }

        // The comparison is exact and case-sensitive. The age check comes after it, so the age
        // dialog appears only once all text fields pass.
        if(!(password.equals(confirmPassword))) {
            getView().showPasswordMismatchError();
            return false;
        }

        if(!ageVerified) {
            getView().showAgeLimitError();
            return false;
        }

        return true;
    }
}
