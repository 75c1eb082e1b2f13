/*
 * Drives the add-trip screen: it checks the dates and posts a new travel plan, and it runs
 * location and destination lookups, reporting progress, results and errors to the attached
 * AddTripView. Each request subscribes on the io scheduler and observes on the Android main
 * thread. Trip posts go into compositeSubscription, while the three lookups share the single
 * subscription field, so starting one lookup cancels any lookup still running. detachView
 * unsubscribes both, and each request method does nothing unless a view is attached.
 */
package rendatia.com.trueallowance.ui.add_travel.add_trip;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.TravelPlan2;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BasePresenter;
import rendatia.com.trueallowance.util.HttpErrors;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AddTripPresenter extends BasePresenter<AddTripView> {
    private DataManager dataManager;
    /**
     * Holds trip-creation requests; adding to it leaves earlier ones running, unlike the lookup
     * field below.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * The one lookup in flight, shared by searchPlaces, loadNearbyPlace and searchDestinations;
     * each unsubscribes it before replacing it.
     */
    private Subscription subscription;

    @Inject
    AddTripPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void attachView(AddTripView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing both keeps later callbacks from calling getMvpView() after the view has
        // left.
        RxUtils.unsubscribe(compositeSubscription);
        RxUtils.unsubscribe(subscription);
    }

    void saveTrip(String travelType, String startDate, String endDate, List<LocationPair> locations) {
        if (!isViewAttached()) return;

        if (!validateInputs(startDate, endDate)) return;

        getMvpView().showProgress();

        // onNext hides the progress and passes the created TravelRequest to the view; onError
        // hides it and hands the throwable to the view's error display.
        Subscriber<TravelRequest> travelSubscriber = new Subscriber<TravelRequest>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getMvpView().hideProgress();
                getMvpView().showError(e);
            }

            @Override
            public void onNext(TravelRequest trip) {
                getMvpView().hideProgress();
                getMvpView().onTravelCreated(trip);
            }
        };

        // Added to the composite, so a second save started while one is running does not cancel
        // the first; both run until they finish or detachView is called.
        compositeSubscription.add(dataManager.createPost(TravelPlan2.create(travelType, startDate, endDate, locations))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(travelSubscriber));
    }

    void searchPlaces(String text) {
        if (!isViewAttached()) {
            return;
        }

        // Cancel the previous lookup first so its late results cannot overwrite those of the new
        // query.
        RxUtils.unsubscribe(subscription);

        getMvpView().showLocationProgress();

        // Each emitted list waits 600 ms in debounce and is dropped if a newer list arrives first.
        subscription = dataManager.searchLocations(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<List<Location2>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLocationProgress();
                        // A 404 counts as no match and shows the location error instead of the
                        // general error display.
                        if (HttpErrors.isHttpError(e, 404)) {
                            getMvpView().showLocationError();
                        } else {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(List<Location2> locations) {
                        getMvpView().hideLocationProgress();
                        // An empty result is shown the same way as a 404.
                        if (locations.isEmpty()) {
                            getMvpView().showLocationError();
                        } else {
                            getMvpView().showLocationSuggestions(locations);
                        }
                    }
                }
        );
    }

    void loadNearbyPlace(double latitude, double longitude) {
        if (!isViewAttached()) {
            return;
        }

        RxUtils.unsubscribe(subscription);

        getMvpView().showLocationProgress();

        // Resolves one place for the coordinates without debounce, and shows it as the selected
        // location rather than as suggestions.
        subscription = dataManager.getNearbyLocation(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Location2>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLocationProgress();
                        if (HttpErrors.isHttpError(e, 404)) {
                            getMvpView().showLocationError();
                        } else {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(Location2 location) {
                        getMvpView().hideLocationProgress();
                        getMvpView().showSelectedLocation(location);
                    }
                }
        );
    }

    void searchDestinations(String text) {
        if (!isViewAttached()) {
            return;
        }

        RxUtils.unsubscribe(subscription);
        // The cancelled lookup may have been a location search whose callbacks will no longer run,
        // so its spinner is hidden here.
        getMvpView().hideLocationProgress();

        getMvpView().showDestinationProgress();

        subscription = dataManager.searchLocations(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<List<Location2>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getMvpView().hideDestinationProgress();
                // As for locations, a 404 and an empty list both lead to the destination error.
                if (HttpErrors.isHttpError(e, 404)) {
                    getMvpView().showDestinationError();
                } else {
                    getMvpView().showError(e);
                }
            }

            @Override
            public void onNext(List<Location2> locations) {
                getMvpView().hideDestinationProgress();
                if (locations.isEmpty()) {
                    getMvpView().showDestinationError();
                } else {
                    getMvpView().showDestinationSuggestions(locations);
                }
            }
        });
    }

    /**
     * Hides both spinners because it cannot tell which kind of lookup was running; trip saves in
     * compositeSubscription keep going.
     */
    void cancelSearch() {
        RxUtils.unsubscribe(subscription);
        getMvpView().hideDestinationProgress();
        getMvpView().hideLocationProgress();
    }

    /**
     * The start date is checked first, so when both dates are null only the missing start date is
     * reported.
     */
    private boolean validateInputs(String startDate, String endDate) {
        if (startDate == null) {
            getMvpView().showMissingStartDate();
            return false;
        }
        if (endDate == null) {
            getMvpView().showMissingEndDate();
            return false;
        }
        return true;
    }

}
