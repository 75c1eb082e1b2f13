/*
 * Drives the fast-forward screen by running DataManager requests on the io scheduler and
 * delivering each result to the attached FastForwardView on the main thread. Every request
 * subscription goes into one shared CompositeSubscription, and detachView releases them together.
 * A single CountDownTimer field holds the running countdown, so the screen has at most one. Each
 * public entry point returns early when no view is attached, so it must be called between
 * attachView and detachView.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import android.os.CountDownTimer;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.FastForwardSession;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class FastForwardPresenter extends BasePresenter<FastForwardView> {

    /**
     * Supplied through the injected constructor, and it is the only source of the sessions and
     * users shown.
     */
    private DataManager dataManager;
    /**
     * Created once in the constructor and shared by all three requests, so detachView can release
     * every pending one in one call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Null whenever no countdown is running; onFinish and cancelTimer both reset it, and
     * startCountdown relies on that to choose between starting and cancelling.
     */
    private CountDownTimer timer;

    @Inject
    FastForwardPresenter(DataManager dataManager ) {
        this.dataManager = dataManager;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void attachView(FastForwardView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // Passes the shared subscriptions to RxUtils, then stops the countdown so later ticks stop
        // reaching the view.
        super.detachView();
        RxUtils.unsubscribeSubscription(subscriptions);
        cancelTimer();
    }
    /**
     * Nulls the field after cancelling so the next startCountdown builds a new timer instead of
     * treating this call as a second toggle.
     */
    void cancelTimer () {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void toggleSession () {
        if (!isViewAttached()) return;
        // Each session the server returns after the toggle is shown as-is, and errors go to the
        // view with nothing retried.
        subscriptions.add(dataManager.toggleFastForward()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FastForwardSession>() {
                    @Override
                    public void onNext(FastForwardSession fastForwardSession) {
                        showUser(fastForwardSession);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void showUser(FastForwardSession session){
                        getView().showSession(session);
                    }
                }));
    }

    void loadCurrentUser () {
        if (!isViewAttached()) return;
        // The refreshed profile is stored application-wide before anything is shown, so other
        // screens see it even when it has no session.
        subscriptions.add(dataManager.refreshUser()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onNext(UserProfile userProfile) {
                        handleUser(userProfile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleUser(UserProfile user) {
                        BoilerplateApplication.setUser(user);
                        // A profile without an active session leaves the view unchanged rather
                        // than clearing it.
                        if (user.getFastForwardSession() != null) {
                            getView().showSession(user.getFastForwardSession());
                        }
                    }
                }));
    }

    void loadUsers(int category) {
        if (!isViewAttached()) return;
        // Progress is hidden on both paths, in onNext and in onError, so a failed load does not
        // leave the spinner running.
        getView().showProgress();
        subscriptions.add(dataManager.getFastForwardUsers(category)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FastForwardSession>>() {
                    @Override
                    public void onNext(List<FastForwardSession> fastForwardSessions) {
                        showUsers(fastForwardSessions);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                        getView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void showUsers(List<FastForwardSession> list) {
                        getView().hideProgress();
                        getView().showUsers(list);
                    }
                }));
    }

    // end is a Unix time in seconds; calling this while a timer runs cancels it instead
    void startCountdown (long end) {
        if (timer == null) {
            // The duration is the end converted to milliseconds minus the current time; for
            // example, an end whose milliseconds lie 30,000 ahead gives a 30,000 ms countdown
            // ticking once per second.
            timer = new CountDownTimer((end*1000)- System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long l) {
                    // The value is the milliseconds left, so the view does its own formatting into
                    // minutes or seconds.
                    if (isViewAttached()) getView().updateCountdown(l);
                }

                @Override
                public void onFinish() {
                    timer = null;
                    if (isViewAttached()) {
                        getView().onCountdownFinished();
                    }
                }
            };
            // Started after the assignment: a past end finishes at once, and onFinish clears timer.
            timer.start();
        } else {
            cancelTimer();
        }

    };
}
