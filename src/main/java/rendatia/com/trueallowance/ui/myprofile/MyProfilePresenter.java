/*
 * Drives the profile screen. It loads the user, travel requests and profile attachments through
 * DataManager, always on the io scheduler with results delivered on the Android main thread, and
 * hands each result or error to the attached MyProfileView. On attach it also listens on the RxBus
 * for trip deletions, gallery changes and upload results, and turns each one into a delete or an
 * attachment reload. Logging out chains three steps: it clears local data, unregisters the device
 * token, then runs clearData, which clears again, resets the server and finally calls onLoggedOut
 * on the view. Every stream shares the composite container except the attachment request, which
 * lives in its own slot so that a new load can replace it.
 */
package rendatia.com.trueallowance.ui.myprofile;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.GalleryChangedEvent;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.data.bus.event.TripDeletedEvent;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Presenter for the profile screen. Every stream except the attachment request is held
 * in one container and released together when the view detaches.
 */
class MyProfilePresenter extends BasePresenter<MyProfileView> {
    /**
     * Backs every load, delete, update and logout call made here.
     */
    private final DataManager dataManager;
    /**
     * Event bus, read with ofType, that reports trip deletions, gallery changes and upload results
     * posted elsewhere; the presenter only reads from it.
     */
    private final RxBus profileStore;
    /**
     * Collects every stream except attachment loads, so detachView can release them all in one
     * call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Holds only the most recent attachment request; loadAttachments cancels the previous one
     * before it stores a new one.
     */
    private Subscription attachmentsSubscription;

    /**
     * Built by MyProfilePresenter_Factory.b, which passes a DataManager and an RxBus from its
     * providers; no stream starts until attachView.
     */
    @Inject
    MyProfilePresenter(DataManager dataManager, RxBus profileStore) {
        this.dataManager = dataManager;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.profileStore = profileStore;
    }

    /**
     * Registers the three bus listeners before it requests the profile, so events posted while the
     * profile loads are already heard. Travels and attachments are not loaded here; they wait for
     * loadTravels or loadAttachments, called by the view or by bus events.
     */
    @Override
    public void attachView(MyProfileView mvpView) {
        super.attachView(mvpView);
        observeTravelDeletions();
        observeGalleryChanges();
        observeAttachmentAdditions();
        loadProfile();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The attachment request is held on its own, so it has to be released separately.
        RxUtils.unsubscribe(subscriptions);
        RxUtils.unsubscribe(attachmentsSubscription);
    }

    /**
     * refresh is handed to the view unchanged. Upload events pass true and GalleryChangedEvent passes
     * false.
     */
    void loadAttachments(final boolean refresh) {
        // With no view, nothing is started and the previous attachment request is left as it was.
        if (!isViewAttached()) {
            return;
        }

        // Cancelling first means only the newest request can reach showAttachments. If an upload
        // event and then a gallery event arrive back to back, the first request is dropped and the
        // view gets one list, with refresh false.
        RxUtils.unsubscribe(attachmentsSubscription);
        attachmentsSubscription = dataManager.getProfileAttachments()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProfileAttachment>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(List<ProfileAttachment> attachments) {
                        handleAttachments(attachments);
                    }

                    private void handleAttachments(List<ProfileAttachment> attachments) {
                        getView().showAttachments(attachments, refresh);
                    }
                });
    }

    /**
     * Every value observeUser emits, not just the first, goes to showProfile for as long as the
     * subscription stays in the container.
     */
    private void loadProfile() {
        if (!isViewAttached()) {
            return;
        }

        subscriptions.add(
                dataManager.observeUser()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserProfile>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                getView().showError(e);
                            }

                            @Override
                            public void onNext(UserProfile userProfile) {
                                handleProfile(userProfile);
                            }

                            private void handleProfile(UserProfile profile) {
                                getView().showProfile(profile);
                            }
                        })
        );
    }

    /**
     * Each call adds a new subscription instead of replacing an earlier one, so repeated calls can
     * have several travel requests in flight, and each one delivers its own showTravels.
     */
    void loadTravels() {
        if (!isViewAttached()) {
            return;
        }

        subscriptions.add(
                dataManager.getMyTravels()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<TravelRequest>>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                getView().showError(e);
                            }

                            @Override
                            public void onNext(List<TravelRequest> travels) {
                                handleTravels(travels);
                            }

                            private void handleTravels(List<TravelRequest> travels) {
                                getView().showTravels(travels);
                            }
                        })
        );
    }

    /**
     * Deletes the given request remotely. The view hears only onTravelDeleted, with nothing about
     * which item was removed.
     */
    private void deleteTravel(final TravelRequest travel) {
        if (!isViewAttached()) {
            return;
        }

        subscriptions.add(
                dataManager.deletePost(travel)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                getView().showError(e);
                            }

                            // onTravelDeleted fires only when deletePost emits a value. A stream
                            // that just completes leaves the view unnotified, and a failure goes
                            // to showError instead.
                            @Override
                            public void onNext(Void aVoid) {
                                handleTravelDeleted(aVoid);
                            }

                            private void handleTravelDeleted(Void aVoid) {
                                getView().onTravelDeleted();
                            }
                        })
        );
    }

    /**
     * Each TripDeletedEvent removes the request carried in its payload. The view-attached check in
     * deleteTravel drops events that arrive after detach.
     */
    private void observeTravelDeletions() {
        // No scheduler is set here, so deleteTravel runs on whatever thread posts the event; the
        // delete call itself still moves to io and reports on the main thread.
        subscriptions.add(
                profileStore.ofType(TripDeletedEvent.class)
                        .subscribe(new rx.functions.Action1<TripDeletedEvent>() {
                            @Override
                            public void call(TripDeletedEvent event) {
                                deleteTravel(event.getTrip());
                            }
                        })
        );
    }

    /**
     * Errors on this stream are ignored. Each GalleryChangedEvent reloads attachments with refresh set to
     * false.
     */
    private void observeGalleryChanges() {
        subscriptions.add(
                profileStore.ofType(GalleryChangedEvent.class)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onNext(Object object) {
                                // The cast holds as long as ofType passes only GalleryChangedEvent
                                // instances.
                                handleGalleryChanged((GalleryChangedEvent) object);
                            }

                            // The event's contents are not read; any gallery change triggers the
                            // same full reload.
                            private void handleGalleryChanged(GalleryChangedEvent galleryChangedEvent) {
                                loadAttachments(false);
                            }
                        })
        );
    }

    /**
     * Upload results reload attachments with refresh true, but only when the event carries a
     * server response; an event without one is ignored and no reload starts. Errors on this stream
     * are swallowed, as in observeGalleryChanges.
     */
    private void observeAttachmentAdditions() {
        subscriptions.add(
                profileStore.ofType(UploadResultEvent.class)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onNext(Object object) {
                                handleUpload((UploadResultEvent) object);
                            }

                            private void handleUpload(UploadResultEvent uploadEvent) {
                                if (uploadEvent.getServerResponse() != null) {
                                    loadAttachments(true);
                                }
                            }
                        })
        );
    }

    void logOut() {
        if (!isViewAttached()) {
            return;
        }

        // Local data is cleared before the token call and again whichever way that call ends, so a
        // failed unregister still leaves nothing behind. The server's reset waits for that end, as
        // it ends the session the unregister call needs.
        dataManager.clearLocalData();

        // Success and failure both lead to clearData, so logout goes on even when the token cannot
        // be unregistered.
        subscriptions.add(
                dataManager.unregisterDeviceToken()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                clearData();
                            }

                            // clearData runs from onNext, so an unregister stream that completes
                            // without emitting ends the chain here, with no reset and no
                            // onLoggedOut.
                            @Override
                            public void onNext(Void avoid) {
                                handleReset(avoid);
                            }

                            private void handleReset(Void aVoid) {
                                clearData();
                            }
                        })
        );
    }

    /**
     * Local data is cleared before the attached check, so it is wiped even if the view detached
     * during the unregister call. Only the server reset and the onLoggedOut signal need a view.
     */
    private void clearData() {
        dataManager.clearLocalData();

        if (!isViewAttached()) {
            return;
        }

        subscriptions.add(
                dataManager.resetData()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                // A failed reset still reports onLoggedOut, so the view always
                                // gets the signal.
                                getView().onLoggedOut();
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                handleCleared(aVoid);
                            }

                            private void handleCleared(Void aVoid) {
                                getView().onLoggedOut();
                            }
                        })
        );
    }

    /**
     * map holds the profile fields to send as string pairs and is passed to updateUser unchanged;
     * the profile that comes back becomes the one shown.
     */
    void saveProfileDetails(final HashMap<String, String> map) {
        if (!isViewAttached()) {
            return;
        }

        subscriptions.add(dataManager.updateUser(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(UserProfile userProfile) {
                        handleProfile(userProfile);
                    }

                    private void handleProfile(UserProfile profile) {
                        // Unlike loadProfile, this path also stores the updated profile as the
                        // application-wide user before the view redraws.
                        BoilerplateApplication.setUser(profile);
                        getView().showProfile(profile);
                    }
                }));
    }
}
