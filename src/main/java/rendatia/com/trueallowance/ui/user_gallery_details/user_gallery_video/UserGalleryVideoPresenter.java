/*
 * Makes the private-gallery access request and listens on the event bus for profile updates, and
 * passes the results to the attached view on the main thread. attachView creates the
 * CompositeSubscription that both calls add to, and detachView unsubscribes it, so a view must be
 * attached before either call. Both calls return without doing anything when checkViewAttached()
 * reports no view.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.ProfileEvent;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import rx.Subscriber;

public class UserGalleryVideoPresenter extends BasePresenter<UserGalleryVideoView> {

    private DataManager dataManager;
    private RxBus rxBus;
    /**
     * This is null until attachView is called, and a new one is created on each attach.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Inject
    UserGalleryVideoPresenter(DataManager dataManager, RxBus rxBus) {
        this.dataManager = dataManager;
        this.rxBus = rxBus;
    }

    @Override
    public void attachView(UserGalleryVideoView mvpView) {
        super.attachView(mvpView);
        // A new set is needed because a CompositeSubscription that has been unsubscribed also
        // unsubscribes anything added to it later.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detach that happens without an earlier attach.
        if(subscriptions != null) subscriptions.unsubscribe();
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread. An
     * IOException shows the no-internet state; any other error is passed to showError.
     */
    void requestAccess(int userId) {
        if (!checkViewAttached()) {
            return;
        }
        subscriptions.add(dataManager.requestPrivateGalleryAccess(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override public void onCompleted() {}

                    @Override public void onError(Throwable e) {
                        timber.log.Timber.e(e.getMessage());
                        if (e instanceof IOException) {
                            UserGalleryVideoPresenter.this.getView().showNoInternet();
                        } else {
                            UserGalleryVideoPresenter.this.getView().showError(e);
                        }
                    }

                    // The response is cast to Void and otherwise ignored; only the fact that it
                    // arrived is passed on.
                    @Override public void onNext(Object response) {
                        handleAccessRequested((Void) response);
                    }

                    public void handleAccessRequested(Void response) {
                        UserGalleryVideoPresenter.this.getView().onAccessRequested();
                    }
                }));
    }

    // Forwards profile updates of the shown user to the view
    void subscribeToAccessEvents (final int userId) {
        if (!checkViewAttached()) {
            return;
        }
        subscriptions.add(rxBus.ofType(ProfileEvent.class)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override public void onCompleted() {}

                    @Override public void onError(Throwable e) {}

                    @Override public void onNext(Object event) {
                        handleProfileEvent((ProfileEvent) event);
                    }

                    public void handleProfileEvent(ProfileEvent event) {
                        UserProfile profile = event.getProfile();
                        // Only updates for the shown user reach the view; for userId 7, an event
                        // for profile 9 is dropped.
                        if(profile.getId() == userId) {
                            UserGalleryVideoPresenter.this.getView().setUser(event.getProfile());
                        }
                    }
                }));
    }
}
