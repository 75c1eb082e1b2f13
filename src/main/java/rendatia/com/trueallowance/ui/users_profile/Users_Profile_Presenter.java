/*
 * Drives the user profile screen: each load or action method starts a DataManager request for a
 * user id, runs it on the Rx io scheduler and delivers the result on the Android main thread to
 * the attached Users_Profile_View. All subscriptions go into one shared CompositeSubscription that
 * detachView unsubscribes, which stops results still in flight from reaching the view. A loaded
 * profile is also posted on the RxBus as a ProfileEvent. Successful report and block actions end
 * by reloading the profile through loadProfile.
 */
package rendatia.com.trueallowance.ui.users_profile;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.ProfileEvent;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

class Users_Profile_Presenter extends BasePresenter<Users_Profile_View> {

    /**
     * Each method below begins with a single DataManager operation; report and block add a getUser
     * call afterwards through loadProfile.
     */
    private final DataManager dataManager;
    /**
     * Receives a ProfileEvent for each profile that loadProfile delivers, so other bus subscribers
     * learn of it before the view shows it.
     */
    private final RxBus eventBus;
    /**
     * Holds every request started by this presenter so that detachView can cancel them together;
     * it is created once in the constructor and not reassigned here.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Inject
    Users_Profile_Presenter(DataManager dataManager, RxBus eventBus) {
        this.dataManager = dataManager;

        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(Users_Profile_View mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing the shared CompositeSubscription cancels every request that was added
        // since construction, whichever method started it.
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    /**
     * Returns without a request when no view is attached. The same early return guards every load
     * and report or block method here.
     */
    void loadAttachments(int userId) {
        if (!isViewAttached())
            return;

        // The work runs on the io scheduler and the callbacks run on the main thread, so the view
        // methods below are called on the UI thread; every request in this class uses the same
        // pairing.
        subscriptions.add(dataManager.getAttachments(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProfileAttachment>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go straight to the view's showError and are not retried.
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(List<ProfileAttachment> profileAttachments) {
                        // The attachments list is handed to the view whole, and an empty list is
                        // passed on like any other.
                        getMvpView().showAttachments(profileAttachments);
                    }

                    // Left empty because all success handling is in onNext; a request that
                    // completes without emitting leaves the view unchanged.
                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * translate is captured from the call, so the view gets the requested state rather than one
     * read back from the returned profile.
     */
    public void loadProfile(int userId, final boolean translate) {
        if (!isViewAttached())
            return;

        // translate goes both to getUser and, through the captured final parameter, to
        // showProfile.
        subscriptions.add(dataManager.getUser(userId, translate)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onNext(UserProfile pair) {
                        onProfileLoaded(pair);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // The bus post comes before the view update, so bus subscribers see the
                    // profile first; both steps run once for each emitted profile.
                    void onProfileLoaded(final UserProfile userProfile) {
                        eventBus.post(new ProfileEvent(userProfile));
                        getMvpView().showProfile(userProfile, translate);
                    }
                }));
    }

    public void openConversation(int userId) {
        if (!isViewAttached())
            return;

        // Progress is shown before the request is subscribed. onProfileDetails hides it on success
        // and onError hides it on failure, each before its own view call.
        getMvpView().showProgress();

        subscriptions.add(dataManager.getConversation(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Conversation>() {
                    @Override
                    public void onNext(Conversation conversation) {
                        onProfileDetails(conversation);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideProgress();
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    void onProfileDetails(final Conversation conversation) {
                        getMvpView().hideProgress();
                        getMvpView().openChat(conversation);
                    }
                }));
    }

    void toggleFavorite(int userId) {
        if (!isViewAttached())
            return;

        // The toggled state comes back as a full UserProfile, and the view is updated from that
        // result rather than by flipping a local flag.
        subscriptions.add(dataManager.toggleFavorite(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(UserProfile userProfile) {
                        onUserProfile(userProfile);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    void onUserProfile(final UserProfile profile) {
                        getMvpView().showFavoriteState(profile);
                    }
                }));
    }

    void loadTravelPlans(int id) {
        if (!isViewAttached())
            return;

        // The result list goes to showTravelPlans exactly as delivered, so an empty list is shown
        // like any other.
        subscriptions.add(dataManager.getUserTravels(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TravelRequest>>() {
                    @Override
                    public void onNext(List<TravelRequest> travels) {
                        onTravelPlans(travels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    void onTravelPlans(final List<TravelRequest> travelPlans) {
                        getMvpView().showTravelPlans(travelPlans);
                    }
                }));
    }

    /**
     * After the first request succeeds, this also reloads the profile for the same id
     * through loadProfile, which makes a second request.
     */
    void reportUser(final int id) {
        if (!isViewAttached())
            return;

        subscriptions.add(dataManager.reportUser(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    // With a Void item the value passed is null. onReported runs only if the
                    // request emits an item, not when it only completes.
                    @Override
                    public void onNext(Void aVoid) {
                        onReported(aVoid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed report skips both the profile reload and the confirmation, so
                        // only showError runs.
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    void onReported(final Void ignore) {
                        // loadProfile returns without a request if the view detached in the
                        // meantime. The report confirmation below is still shown.
                        loadProfile(id, false);
                        getMvpView().showUserReported();
                    }
                }));
    }

    /**
     * wasBlocked only chooses which confirmation the view shows; the request is the same either
     * way.
     */
    void toggleBlock(final int userId, final boolean wasBlocked) {
        if (!isViewAttached())
            return;

        subscriptions.add(dataManager.blockUser(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        onBlockToggled(aVoid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure neither the profile reload nor a block or unblock
                        // confirmation happens.
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    void onBlockToggled(Void ignore) {
                        // The profile reload runs after every successful block toggle, whatever
                        // wasBlocked is.
                        loadProfile(userId, false);
                        // Example: toggleBlock(7, true) reloads profile 7 and then shows the
                        // unblocked confirmation, while toggleBlock(7, false) reloads it and shows
                        // the blocked one.
                        if (wasBlocked) {
                            getMvpView().showUserUnblocked();
                        } else {
                            getMvpView().showUserBlocked();
                        }
                    }
                }));
    }

}
