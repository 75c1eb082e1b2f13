/*
 * Checks and submits a map of profile traits, searches locations by text or coordinates, and
 * passes location-settings events from the bus to the attached TraitsView. Work is subscribed on
 * the io scheduler and observed on the Android main thread. Two kinds of subscription are kept.
 * compositeSubscription holds the traits submission and the bus listener and is replaced on every
 * attach. The single subscription field holds the current location request, and each new search or
 * lookup unsubscribes the previous one first. detachView releases both.
 */
package rendatia.com.trueallowance.ui.wizard.traits;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.LocationSettingsResolvedEvent;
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

public class TraitsPresenter extends BasePresenter<TraitsView> {
    private DataManager dataManager;
    /**
     * The current location request; searchLocations and lookupLocation unsubscribe it before
     * storing a new one, so only the latest request's callbacks reach the view.
     */
    private Subscription subscription;
    /**
     * Groups the submission and bus subscriptions so detachView can cancel them together.
     */
    private rx.subscriptions.CompositeSubscription compositeSubscription;
    private RxBus rxBus;

    @Inject
    TraitsPresenter(DataManager dataManager, RxBus rxBus) {
        this.dataManager = dataManager;
        // attachView swaps in a fresh instance on every attach, so this one only covers the time
        // before the first attach.
        this.compositeSubscription = new rx.subscriptions.CompositeSubscription();
        this.rxBus = rxBus;
    }

    @Override
    public void attachView(TraitsView mvpView) {
        super.attachView(mvpView);
        // A new composite is needed because an unsubscribed CompositeSubscription unsubscribes
        // anything added to it later, so reusing the one cleared in detachView would end the bus
        // listener at once.
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
        // Must follow super.attachView, because subscribeToBus returns early when no view is
        // attached.
        subscribeToBus();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(compositeSubscription);
        RxUtils.unsubscribe(subscription);
    }

    /**
     * Sends the traits through dataManager.updateTraits once validateInput accepts them, stores
     * the returned profile with BoilerplateApplication.setUser and hands it to the view. Nothing
     * is sent without an attached view, or when validation fails; in that case validateInput has
     * already shown the reason.
     */
    void submitTraits(HashMap<String, String> traits) {
        if (!isViewAttached()) return;
        if (!validateInput(traits)) return;
        // Added to the composite so a detach cancels a submission still in flight.
        compositeSubscription.add(dataManager.updateTraits(traits).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber is raw-typed, so each item is cast to UserProfile here.
                onUserLoaded((UserProfile) o);
            }

            public void onUserLoaded(UserProfile user) {
                BoilerplateApplication.setUser(user);
                getView().onTraitsSaved(user);
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e);
            }

            @Override public void onCompleted() {
                //no-op
            }
        }));
    }

    /**
     * Each LocationSettingsResolvedEvent from the bus is passed on to the view. Errors from this
     * stream are ignored.
     */
    private void subscribeToBus() {
        if (!isViewAttached()) return;
        compositeSubscription.add(rxBus.ofType(LocationSettingsResolvedEvent.class)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLocationSettingsResolved((LocationSettingsResolvedEvent) o);
                    }

                    public void onLocationSettingsResolved(LocationSettingsResolvedEvent event) {
                        getView().onLocationSettingsResolved();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Cancels any earlier location request, shows loading and searches for query. A 404 error or
     * an empty result list both end in showNoLocationsFound; any other error goes to showError.
     */
    void searchLocations(final String query) {
        if (!isViewAttached()) return;
        cancelSearch();
        getView().showLoading();
        subscription = dataManager.searchLocations(query)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(600L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLocationsLoaded((List<Location2>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideSearchProgress();
                        // A 404 means no match, not a failure.
                        if (HttpErrors.isHttpError(e, 404)) {
                            getView().showNoLocationsFound();
                        } else {
                            getView().showError(e);
                        }
                    }

                    public void onLocationsLoaded(List<Location2> results) {
                        getView().hideSearchProgress();
                        if (results.isEmpty()) {
                            getView().showNoLocationsFound();
                        } else {
                            getView().showLocations(results);
                        }
                    }

                    @Override public void onCompleted() {
                        //no-op
                    }
                });
    }

    /**
     * Replaces any pending location request with a lookup of the place at the given coordinates
     * and passes its single result to showLocation. Unlike searchLocations, it does not call
     * hideLoading before starting.
     */
    void lookupLocation(double latitude, double longitude) {
        if (!isViewAttached()) return;
        RxUtils.unsubscribe(subscription);
        getView().showLoading();
        subscription = dataManager.getNearbyLocation(latitude, longitude)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLocationLoaded((Location2) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideSearchProgress();
                        if (HttpErrors.isHttpError(e, 404)) {
                            getView().showNoLocationsFound();
                        } else {
                            getView().showError(e);
                        }
                    }

                    public void onLocationLoaded(Location2 result) {
                        getView().hideSearchProgress();
                        getView().showLocation(result);
                    }

                    @Override public void onCompleted() {
                        //no-op
                    }
                });
    }

    /**
     * Checks in a fixed order, stops at the first failure and shows one matching message. The
     * order is: username present, at most 14 characters and without spaces; then city, country and
     * continent all present; then age present. For example, username "jo smith" is 8 characters
     * but contains a space, so showUsernameInvalid is shown and location and age are not checked.
     */
    private boolean validateInput(HashMap<String, String> traits) {
        if (!traits.containsKey("username")) {
            getView().showUsernameRequired();
            return false;
        }
        String username = traits.get("username");
        if (username.length() > 14) {
            getView().showUsernameTooLong();
            return false;
        } else if (username.contains(" ")) {
            getView().showUsernameInvalid();
            return false;
        }
        // Check if location is empty
        if (!traits.containsKey("city") || !traits.containsKey("country") || !traits
                .containsKey("continent")) {
            getView().showLocationRequired();
            return false;
        }

        if (!traits.containsKey("age")) {
            getView().showAgeRequired();
            return false;
        } else {
            // An empty age passes without a number check; a non-empty one must parse to 18 or
            // more, so "17" shows showUnderage and "18" passes.
            if (!traits.get("age").isEmpty()) {
                if (Integer.parseInt(traits.get("age")) < 18) {
                    getView().showUnderage();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Unsubscribes the pending location request, if any, and hides loading; searchLocations calls
     * it before each new query.
     */
    void cancelSearch() {
        RxUtils.unsubscribe(subscription);
        getView().hideLoading();
    }
}
