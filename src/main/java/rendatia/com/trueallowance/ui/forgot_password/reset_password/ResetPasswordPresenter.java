/*
 * Checks the password pair, then makes two calls in a chain. First it resets the password with the
 * token and stores the returned AuthToken application-wide. Then it refreshes the current user,
 * and the arrival of that profile triggers the view's success dialog. Both calls run on the io
 * scheduler and deliver their results on the main thread. One subscription field holds whichever
 * call is in flight: each new call cancels the previous one, and detachView cancels it when the
 * view goes away. An error from either call hides the progress indicator and passes the throwable
 * to the view.
 */
package rendatia.com.trueallowance.ui.forgot_password.reset_password;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.AuthToken;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

class ResetPasswordPresenter extends BasePresenter<ResetPasswordView>{
    private DataManager dataManager;
    private Subscription subscription;

    @Inject ResetPasswordPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(ResetPasswordView iView) {
        super.attachView(iView);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Nothing is sent unless validation passes. For example, ("", "x") only shows the
     * empty-password error, and ("abc", "abd") only shows the mismatch.
     */
    void resetPassword(String token, String password, String confirmPassword) {
        if (validatePasswords(password, confirmPassword)) {
            // Cancelling the earlier request first means repeated submits leave only the newest
            // reset running.
            RxUtils.unsubscribe(subscription);
            getView().showProgress();
            subscription = dataManager.resetPassword(token, password, confirmPassword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AuthToken>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {
                            getView().hideProgress();
                            getView().showError(e);
                        }

                        @Override
                        public void onNext(AuthToken authToken) {
                            onTokenReceived(authToken);
                        }

                        public void onTokenReceived(AuthToken authToken) {
                            // The token is stored before fetchCurrentUser runs, so it is already
                            // in place when refreshUser is called.
                            BoilerplateApplication.setAccessToken(authToken);
                            fetchCurrentUser();
                        }
                    });
        }
    }

    private void fetchCurrentUser() {
        // If no view is attached, it returns without starting the user fetch.
        if (!isViewAttached())
            return;

        // This replaces the reset subscription, which has already delivered its token by this
        // point.
        RxUtils.unsubscribe(subscription);
        subscription = dataManager.refreshUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        getView().hideProgress();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(UserProfile userProfile) {
                        onProfileReceived(userProfile);
                    }

                    public void onProfileReceived(UserProfile userProfile) {
                        getView().showSuccess();
                    }
                });
    }

    /**
     * The checks run in order and stop at the first failure, so only one kind of error is shown.
     * The comparison is exact and case-sensitive.
     */
    private boolean validatePasswords(String password, String confrimPassword) {
        if (password.isEmpty()) {
            getView().showEmptyPasswordError();
            return false;
        }
        if (confrimPassword.isEmpty()) {
            getView().showEmptyConfirmError();
            return false;
        }
        if (!password.equals(confrimPassword)) {
            getView().showPasswordMismatch();
            return false;
        }
        return true;
    }
}
