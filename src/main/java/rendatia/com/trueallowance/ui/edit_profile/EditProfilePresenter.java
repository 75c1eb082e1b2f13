/*
 * Drives the edit-profile screen: it runs location searches, reverse lookups by coordinates and
 * profile saves through DataManager, and reports each outcome to the attached EditProfileView. The
 * three request methods share one subscription field, so starting any of them cancels whatever
 * request was still running, and detachView cancels it too. Each request runs on the io scheduler
 * and delivers its result on the Android main thread, where the view callbacks are made.
 * saveProfile first checks the form map with validateProfile and sends nothing if a check fails.
 */
package rendatia.com.trueallowance.ui.edit_profile;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;
import rendatia.com.trueallowance.util.HttpErrors;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

class EditProfilePresenter extends BasePresenter<EditProfileView> {

    private final DataManager dataManager;
    /**
     * Holds the single request in flight; each searchLocations, lookupLocation or saveProfile call
     * replaces it after the previous one is unsubscribed.
     */
    private Subscription subscription;

    @Inject
    EditProfilePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(EditProfileView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribe(subscription);
    }

    void searchLocations(String query) {
        // With no view attached the method returns before any request is made, since every
        // callback reports to getMvpView().
        if (!isViewAttached()) return;
        // Cancelling the previous search first means that in a burst of queries only the newest
        // can reach the view.
        RxUtils.unsubscribe(subscription);
        getMvpView().showSearching();
        subscription = dataManager.searchLocations(query)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(600L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<List<Location2>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideSearching();
                        // A 404 shows the no-locations state rather than an error, just like an empty
                        // result list does.
                        if (HttpErrors.isHttpError(e, 404)) {
                            getMvpView().showNoLocationsFound();
                        } else {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(List<Location2> results) {
                        getMvpView().hideSearching();
                        if (results.isEmpty()) {
                            getMvpView().showNoLocationsFound();
                        } else {
                            getMvpView().showSearchResults(results);
                        }
                    }
                });
    }

    void lookupLocation(double latitude, double longitude) {
        if (!isViewAttached()) return;
        // Follows the same one-request rule as searchLocations. Starting a lookup cancels a running
        // search.
        RxUtils.unsubscribe(subscription);
        getMvpView().showSearching();
        subscription = dataManager.getNearbyLocation(latitude, longitude)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Location2>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideSearching();
                        if (HttpErrors.isHttpError(e, 404)) {
                            getMvpView().showNoLocationsFound();
                        } else {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(Location2 location) {
                        getMvpView().hideSearching();
                        getMvpView().showLocation(location);
                    }
                });
    }

    /**
     * Cancels whatever request the shared field holds, including a save, and hides the search
     * indicator.
     */
    void cancelRequests() {
        RxUtils.unsubscribe(subscription);
        getMvpView().hideSearching();
    }

    void saveProfile(final HashMap<String, String> params) {
        if (!isViewAttached()) return;
        // validateProfile shows its own message, so a failed check returns here with no progress
        // indicator and no request.
        if (!validateProfile(params)) return;
        getMvpView().showProgress();
        // Stops any search or lookup still running, so its callbacks cannot hide or change the
        // view while the save is pending; the save then takes over the shared field.
        cancelRequests();
        subscription = dataManager.updateUser(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfile>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideProgress();
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(UserProfile user) {
                        getMvpView().hideProgress();
                        // The saved profile is stored application-wide before the view is told, so
                        // code reacting to showProfileSaved sees the new user.
                        BoilerplateApplication.setUser(user);
                        getMvpView().showProfileSaved(user);
                    }
                });
    }



    /**
     * Runs the checks in a fixed order and shows only the first failure: for username "john doe"
     * the length check passes at 8 characters and the space check fails, so showUsernameHasSpaces
     * is the only message. Most checks test key presence, so a key mapped to any value counts as
     * supplied.
     */
    private boolean validateProfile(HashMap<String, String> params) {
        if (!params.containsKey("username")) {
            getMvpView().showUsernameRequired();
            return false;
        }

        String username = params.get("username");
        // At most 14 characters: a 14-character name passes and a 15-character one fails.
        if (username.length() > 14) {
            getMvpView().showUsernameTooLong();
            return false;
        }

        if (username.contains(" ")) {
            getMvpView().showUsernameHasSpaces();
            return false;
        }

        // All three location keys are needed; if any one is missing the same location message is
        // shown.
        if (!params.containsKey("city") || !params.containsKey("country") || !params.containsKey("continent")) {
            getMvpView().showLocationRequired();
            return false;
        }

        if (!params.containsKey("age")) {
            getMvpView().showAgeRequired();
            return false;
        }

        // An empty age passes this check; "17" fails and "18" passes.
        if (!params.get("age").isEmpty() && Integer.parseInt(params.get("age")) < 18) {
            getMvpView().showAgeTooYoung();
            return false;
        }

        // A header text skips the about-me and relationship checks.
        if (params.containsKey("header_text")) {
            if (params.get("header_text").length() > 50) {
                getMvpView().showHeaderTooLong();
                return false;
            }

            return true;
        }

        // about_me takes precedence: perfect_relationship is checked only when about_me is absent.
        // Both fields allow up to 750 characters, and a null value skips the length test.
        if (params.containsKey("about_me")) {
            String aboutMe = params.get("about_me");
            if (aboutMe != null && aboutMe.length() > 750) {
                getMvpView().showAboutTooLong();
                return false;
            }
        } else if (params.containsKey("perfect_relationship")) {
            String perfectRelationship = params.get("perfect_relationship");
            if (perfectRelationship != null && perfectRelationship.length() > 750) {
                getMvpView().showPerfectRelationshipTooLong();
                return false;
            }
        }

        return true;
    }
}
