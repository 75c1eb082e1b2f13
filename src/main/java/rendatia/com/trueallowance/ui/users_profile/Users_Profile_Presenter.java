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

import rx.i;

/**
 * Presenter for another user's profile screen. Every request is added to subscriptions so that
 * detachView can hand them all to RxUtils together.
 */
class Users_Profile_Presenter extends BasePresenter<Users_Profile_View> {

    private final DataManager dataManager;
    private final RxBus eventBus;
    private rx.g.b_2 subscriptions;

    @Inject
    Users_Profile_Presenter(DataManager dataManager, RxBus eventBus) {
        this.dataManager = dataManager;

        this.subscriptions = new rx.g.b_2();
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(Users_Profile_View mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    /**
     * Returns without a request when no view is attached. The same early return guards every load
     * and remove method here.
     */
    void loadAttachments(int userId) {
        if (!isViewAttached())
            return;

        // Failures go to showError. The completion callback is empty, so only a delivered value
        // changes the view.
        subscriptions.a(dataManager.getAttachments(userId)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<List<ProfileAttachment>>() {
                    @Override
                    public void a(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void a_(List<ProfileAttachment> profileAttachments) {
                        getMvpView().showAttachments(profileAttachments);
                    }

                    @Override
                    public void B_() {

                    }
                }));
    }

    /**
     * favorite is captured from the call, so the view gets the requested state rather than one
     * read back from the returned profile.
     */
    public void toggleFavorite(int userId, final boolean favorite) {
        if (!isViewAttached())
            return;

        subscriptions.a(dataManager.setFavorite(userId, favorite)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<UserProfile>() {
                    @Override
                    public void a_(UserProfile pair) {
                        onFavoriteToggled(pair);
                    }

                    @Override
                    public void a(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void B_() {

                    }

                    void onFavoriteToggled(final UserProfile userProfile) {
                        // The updated profile is posted on the bus before this view is updated.
                        eventBus.post(new ProfileEvent(userProfile));
                        getMvpView().showFavoriteState(userProfile, favorite);
                    }
                }));
    }

    public void loadProfileDetails(int userId) {
        if (!isViewAttached())
            return;

        // Progress appears before the request. hideProgress is called only from the value and
        // error callbacks.
        getMvpView().showProgress();

        subscriptions.a(dataManager.getOtherProfile(userId)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Conversation>() {
                    @Override
                    public void a_(Conversation conversation) {
                        onProfileDetails(conversation);
                    }

                    @Override
                    public void a(Throwable e) {
                        getMvpView().hideProgress();
                        getMvpView().showError(e);
                    }

                    @Override
                    public void B_() {

                    }

                    void onProfileDetails(final Conversation conversation) {
                        getMvpView().hideProgress();
                        getMvpView().showProfileDetails(conversation);
                    }
                }));
    }

    void loadUserProfile(int userId) {
        if (!isViewAttached())
            return;

        subscriptions.a(dataManager.getUserDetails(userId)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<UserProfile>() {
                    @Override
                    public void a(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void a_(UserProfile userProfile) {
                        onUserProfile(userProfile);
                    }

                    @Override
                    public void B_() {

                    }

                    void onUserProfile(final UserProfile profile) {
                        getMvpView().showUserDetails(profile);
                    }
                }));
    }

    void loadTravelPlans(int id) {
        if (!isViewAttached())
            return;

        subscriptions.a(dataManager.getFavourites(id)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<List<TravelRequest>>() {
                    @Override
                    public void a_(List<TravelRequest> travels) {
                        onTravelPlans(travels);
                    }

                    @Override
                    public void a(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void B_() {

                    }

                    void onTravelPlans(final List<TravelRequest> travelPlans) {
                        getMvpView().showTravelPlans(travelPlans);
                    }
                }));
    }

    /**
     * After the first request succeeds, this also clears the favourite flag for the same id
     * through toggleFavorite, which makes a second request.
     */
    void removeTravelPlan(final int id) {
        if (!isViewAttached())
            return;

        subscriptions.a(dataManager.showUser(id)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Void>() {
                    @Override
                    public void a_(Void aVoid) {
                        onRemoved(aVoid);
                    }

                    @Override
                    public void a(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void B_() {

                    }

                    void onRemoved(final Void ignore) {
                        // toggleFavorite returns without a request if the view detached in the
                        // meantime. The removal confirmation below is still shown.
                        toggleFavorite(id, false);
                        getMvpView().showTravelPlanRemoved();
                    }
                }));
    }

    /**
     * travelPlan only chooses which confirmation the view shows; the request is the same either
     * way.
     */
    void removeItem(final int userId, final boolean travelPlan) {
        if (!isViewAttached())
            return;

        subscriptions.a(dataManager.dismissItem(userId)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i<Void>() {
                    @Override
                    public void a_(Void aVoid) {
                        onRemoved(aVoid);
                    }

                    @Override
                    public void a(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void B_() {

                    }

                    void onRemoved(Void ignore) {
                        // Unfavouriting runs after every successful dismissal, whatever travelPlan
                        // is.
                        toggleFavorite(userId, false);
                        if (travelPlan) {
                            getMvpView().showTravelPlanDeleted();
                        } else {
                            getMvpView().showInfoRemoved();
                        }
                    }
                }));
    }

}
