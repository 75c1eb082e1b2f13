/*
 * Checks an email address and, if it is valid, requests a password reset through DataManager,
 * reporting progress, success or failure to the attached SendEmailView. The request runs on the io
 * scheduler, and results are delivered on the Android main thread. Only one request subscription
 * is kept, and detachView cancels it.
 */
package rendatia.com.trueallowance.ui.forgot_password.send_email;

import android.util.Patterns;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

class SendEmailPresenter extends BasePresenter<SendEmailView> {

    private DataManager dataManager;
    /**
     * The latest reset request, replaced on each valid submit.
     */
    private Subscription subscription;

    @Inject
    SendEmailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override public void attachView(SendEmailView view) {
        super.attachView(view);
    }

    @Override public void detachView() {
        super.detachView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    void sendResetEmail(String email) {
        if (!validateEmail(email)) {
            return;
        }
        // Cancels a request that is still in flight, so only the newest request's callbacks reach
        // the view.
        RxUtils.unsubscribe(subscription);
        getView().showProgress();
        subscription = dataManager.requestPasswordReset(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Void>() {
                // Completion needs no UI work; hiding progress and showing success happen in
                // onNext.
                @Override public void onCompleted() {

                }

                @Override public void onError(Throwable t) {
                    getView().hideProgress();
                    getView().showError(t);
                }

                @Override public void onNext(Void aVoid) {
                    getView().hideProgress();
                    getView().showSuccessDialog();
                }
            });
    }

    private boolean validateEmail(String email) {
        if (email.isEmpty()) {
            getView().showEmptyEmailError();
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getView().showInvalidEmailError();
            return false;
        }
        return true;
    }
}
