/*
 * Runs the add-travel screen's server work: it checks the dates, submits a new travel plan through
 * DataManager, and runs the current-location, coordinate and destination lookups, then reports
 * progress, results and errors to the attached view. Each request subscribes on the io scheduler
 * and delivers on the Android main thread. createTravel subscriptions go into a composite that
 * attachView creates. The three lookups share one searchSubscription, so starting any lookup
 * cancels the previous one. detachView unsubscribes both, and attachView must run before
 * createTravel because the composite does not exist until then.
 */
package rendatia.com.trueallowance.ui.add_travel.add_availability;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.Location2;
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

public class AddAvailabilityPresenter extends BasePresenter<AddAvailabilityView> {

  /**
   * Source of every network call here, set once by the injected constructor.
   */
  private DataManager dataManager;
  /**
   * Holds createTravel subscriptions; null until attachView, which replaces it with a new
   * composite on every attach.
   */
  private CompositeSubscription subscriptions;
  /**
   * The single lookup in flight, shared by all three lookup methods; each one unsubscribes it
   * before reassigning it, so only the latest lookup can update the view.
   */
  private Subscription searchSubscription;

  @Inject
  AddAvailabilityPresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override
  public void attachView(AddAvailabilityView mvpView) {
    super.attachView(mvpView);
    // A new composite is needed because detachView unsubscribes the old one, and an unsubscribed
    // CompositeSubscription immediately unsubscribes anything added to it later.
    subscriptions = new CompositeSubscription();
  }

  @Override
  public void detachView() {
    super.detachView();
    // Cancels any pending creation and lookup so their callbacks do not reach the view after it is
    // detached.
    RxUtils.unsubscribe(subscriptions);
    RxUtils.unsubscribe(searchSubscription);
  }

  /**
   * Returns quietly when no view is attached; if a date is missing, validateDates has already told
   * the view which one. Otherwise it shows progress and posts the plan, and the single emitted
   * item is cast to TravelRequest.
   */
  void createTravel(String type, String startDate, String endDate, List<LocationPair> locations) {
    if (!isViewAttached()) return;

    if (!validateDates(startDate, endDate)) return;

    getMvpView().showProgress();

    subscriptions.add(dataManager.createPost(TravelPlan2.create(type, startDate, endDate, locations))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Subscriber() {
        @Override
        public void onNext(Object o) {
          onTravelCreated((TravelRequest) o);
        }

        @Override
        public void onError(Throwable e) {
          // The progress indicator is hidden on both outcomes, so no path leaves it spinning.
          getMvpView().hideProgress();
          getMvpView().showError(e);
        }

        public void onTravelCreated(TravelRequest travel) {
          getMvpView().hideProgress();
          getMvpView().onTravelCreated(travel);
        }

        @Override
        public void onCompleted() {

        }
      }));
  }

  void searchCurrentLocation(String query) {
    if (!isViewAttached()) return;

    // Cancelling first stops a slow earlier response from overwriting suggestions for the newer
    // query.
    RxUtils.unsubscribe(searchSubscription);
    getMvpView().showLocationProgress();
    searchSubscription = dataManager.searchLocations(query)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .debounce(600L, TimeUnit.MILLISECONDS)
      .subscribe(new Subscriber() {
        @Override
        public void onNext(Object o) {
          onLocationsFound((List<Location2>) o);
        }

        @Override
        public void onError(Throwable e) {
          getMvpView().hideLocationProgress();
          // 404 means no matching location
          if (HttpErrors.isHttpError(e, 404)) {
            getMvpView().showLocationError();
          } else {
            getMvpView().showError(e);
          }
        }

        public void onLocationsFound(List<Location2> locations) {
          getMvpView().hideLocationProgress();
          // An empty result gets the same error as a 404, so the view shows one message for
          // "nothing found".
          if (locations.isEmpty()) {
            getMvpView().showLocationError();
          } else {
            getMvpView().showLocationSuggestions(locations);
          }
        }

        @Override
        public void onCompleted() {

        }
      });
  }

  /**
   * Expects a single Location2 for the coordinates and hands it to the view as the chosen
   * location, not as a list of suggestions.
   */
  void findLocationByCoordinates(double latitude, double longitude) {
    if (!isViewAttached()) return;

    RxUtils.unsubscribe(searchSubscription);
    getMvpView().showLocationProgress();
    searchSubscription = dataManager.getNearbyLocation(latitude, longitude)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Subscriber() {
        @Override
        public void onNext(Object o) {
          onLocationFound((Location2) o);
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

        public void onLocationFound(Location2 location) {
          getMvpView().hideLocationProgress();
          getMvpView().showSelectedLocation(location);
        }

        @Override
        public void onCompleted() {

        }
      });
  }

  void searchDestinations(String query) {
    if (!isViewAttached()) return;

    RxUtils.unsubscribe(searchSubscription);
    // Cancelling the shared subscription can stop a current-location lookup before its callbacks
    // run, so its spinner is hidden here.
    getMvpView().hideLocationProgress();
    getMvpView().showDestinationProgress();
    searchSubscription = dataManager.searchLocations(query)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .debounce(600L, TimeUnit.MILLISECONDS)
      .subscribe(new Subscriber() {
        @Override
        public void onNext(Object o) {
          onDestinationsFound((List<Location2>) o);
        }

        @Override
        public void onError(Throwable e) {
          getMvpView().hideDestinationProgress();
          if (HttpErrors.isHttpError(e, 404)) {
            getMvpView().showDestinationError();
          } else {
            getMvpView().showError(e);
          }
        }

        public void onDestinationsFound(List<Location2> locations) {
          getMvpView().hideDestinationProgress();

          if (locations.isEmpty()) {
            getMvpView().showDestinationError();
          } else {
            getMvpView().showDestinationSuggestions(locations);
          }
        }

        @Override
        public void onCompleted() {

        }
      });
  }

  /**
   * Cancelled lookups never reach their own hide calls, so both spinners are hidden explicitly
   * after the unsubscribe.
   */
  void clearLocationState() {
    RxUtils.unsubscribe(searchSubscription);
    getMvpView().hideDestinationProgress();
    getMvpView().hideLocationProgress();
  }

  /**
   * Checks only for null, start date first: if both are missing, only the missing-start message is
   * shown and the end date is never checked.
   */
  private boolean validateDates(String startDate, String endDate) {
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
