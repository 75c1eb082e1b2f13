/*
 * Drives Main through the MainView interface by pairing DataManager and RxBus streams with view
 * callbacks. attachView opens three long-lived subscriptions, for bus events, messages and profile
 * updates, and the one-shot requests add theirs to the same CompositeSubscription. detachView
 * hands that set to RxUtils.unsubscribeSubscription. Every stream works on the io scheduler and
 * delivers on the Android main thread, so callbacks may touch views. Only loadCurrentUser and
 * loadUserProfile refuse to start without an attached view.
 */
package rendatia.com.trueallowance.ui.main;

import android.location.Location;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.ParamsEvent;
import rendatia.com.trueallowance.data.bus.event.SyncEvent;
import rendatia.com.trueallowance.data.model.IdHolder;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter extends BasePresenter<MainView> {

    private final DataManager mDataManager;

    /**
     * Shared by every subscription except the one made in disconnectSocket, so the single call in
     * detachView ends them together.
     */
    private final CompositeSubscription mCompositeSubscription;
    private final RxBus mRxBus;

    @Inject
    MainPresenter(DataManager dataManager, RxBus rxBus) {
        mDataManager = dataManager;
        mCompositeSubscription = new CompositeSubscription();
        mRxBus = rxBus;
    }

    @Override
    public void attachView(MainView mvpView) {
        // Attaches the view before any subscription is opened, so callbacks find it set.
        super.attachView(mvpView);
        subscribeEvents();
        subscribeMessages();
        subscribeProfileUpdates();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(mCompositeSubscription);
    }

    /**
     * Fetches the user once through refreshUser and reports it with onProfileLoaded(user, true),
     * which updates badges, banner and drawer lock, whereas later changes from
     * subscribeProfileUpdates refresh only the badges.
     */
    void loadCurrentUser() {
        if (!isViewAttached()) return;

        mCompositeSubscription.add(mDataManager.refreshUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object user) {
                    onUserLoaded((UserProfile) user);
                }

                @Override public void onCompleted() { }
                @Override
                public void onError(Throwable e) {
                    getMvpView().showError(e);
                }

                public void onUserLoaded(UserProfile user) {
                    getMvpView().onProfileLoaded(user, true);
                }
            }));
    }

    /**
     * Listens for user changes for as long as the view is attached and passes each one to
     * updateBadges only.
     */
    private void subscribeProfileUpdates() {
        mCompositeSubscription.add(mDataManager.observeUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object user) {
                    onUserLoaded((UserProfile) user);
                }

                @Override public void onCompleted() { }
                @Override
                public void onError(Throwable e) {
                    getMvpView().showError(e);
                }

                public void onUserLoaded(UserProfile user) {
                    getMvpView().updateBadges(user);
                }
            }));
    }

    /**
     * Turns each ParamsEvent posted on the RxBus into a closeDrawer call; the check inside drops
     * events that arrive with no view attached.
     */
    private void subscribeEvents() {
        mCompositeSubscription.add(mRxBus.ofType(ParamsEvent.class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object event) {
                    onParamsEvent((ParamsEvent) event);
                }

                @Override public void onCompleted() { }
                @Override
                public void onError(Throwable e) {
                    getMvpView().showError(e);
                }

                public void onParamsEvent(ParamsEvent event) {
                    if (!isViewAttached()) return;

                    getMvpView().closeDrawer(event.getParams());
                }
            }));
    }

    private void subscribeMessages() {
        mCompositeSubscription.add(mDataManager.observeMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override public void onCompleted() { }
                @Override
                public void onError(Throwable e) {
                }

                public void onMessage(Message message) {
                }

                @Override
                public void onNext(Object event) {
                    onMessage((Message) event);
                }
            }));
    }

    void disconnectSocket() {
        // Kept out of the composite: detachView, which follows at once, would cancel the close.
        mDataManager.disconnectSocket()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object aVoid) {
                    onLogout((Void) aVoid);
                }

                @Override public void onCompleted() { }
                @Override public void onError(Throwable e) { }

                public void onLogout(Void aVoid) {
                }
            });
    }

    /**
     * Sends the token through DataManager; neither the returned IdHolder nor an error reaches the
     * view.
     */
    void registerDeviceToken(String token) {
        mCompositeSubscription.add(mDataManager.registerDeviceToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object idHolder) {
                    onIdHolder((IdHolder) idHolder);
                }

                @Override public void onCompleted() { }
                @Override public void onError(Throwable e) { }

                public void onIdHolder(IdHolder idHolder) {
                }
            }));
    }

    /**
     * A successful update posts a SyncEvent on the bus for other listeners; an error posts
     * nothing.
     */
    void updateLocation(Location location) {
        mCompositeSubscription.add(mDataManager.updateLocation(location)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object aVoid) {
                    onLocationUpdated((Void) aVoid);
                }

                public void onLocationUpdated(Void aVoid) {
                    mRxBus.post(new SyncEvent());
                }

                @Override public void onCompleted() { }
                @Override public void onError(Throwable e) { }
            }));
    }

    /**
     * Fetches the profile via getUser(userId, false) and opens it. With no view attached no
     * request is made.
     */
    public void loadUserProfile(int userId) {
        if (!isViewAttached()) return;

        mCompositeSubscription.add(mDataManager.getUser(userId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object event) {
                    onUserProfile((UserProfile) event);
                }

                @Override public void onCompleted() { }
                @Override
                public void onError(Throwable e) {
                    getMvpView().showError(e);
                }

                // Main.showUserProfile turns this result into a Users_Profile screen.
                public void onUserProfile(UserProfile user) {
                    getMvpView().showUserProfile(user);
                }
            }));
    }
}
