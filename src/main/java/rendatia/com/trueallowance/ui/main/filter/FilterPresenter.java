package rendatia.com.trueallowance.ui.main.filter;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.ParamsEvent;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.data.AppConstants.PagingDefaults;
import rendatia.com.trueallowance.injection.ConfigPersistent;
import rendatia.com.trueallowance.ui.base.BasePresenter;
import rendatia.com.trueallowance.util.HttpErrors;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// Presenter for the filter screen: username suggestions, saving and applying filters.


@ConfigPersistent
public class FilterPresenter extends BasePresenter<FilterView> {

    /**
     * The event bus is stored as rxBus; saveFilters posts to it.
     */
    private final RxBus rxBus;
    private final DataManager dataManager;

    /**
     * Location search uses locationSubscription and username search uses usernameSubscription. Starting
     * either one cancels its own request that is still running.
     */
    private Subscription locationSubscription;
    private Subscription usernameSubscription;

    @Inject
    FilterPresenter(RxBus rxBus, DataManager dataManager) {

        this.rxBus = rxBus;
        this.dataManager = dataManager;

    }

    @Override
    public void attachView(FilterView mvpView) {

        super.attachView(mvpView);

    }

    @Override
    public void detachView() {

        // Cancels any running request before detaching, because the callbacks below call
        // getMvpView() without checking that a view is attached.
        RxUtils.unsubscribe(locationSubscription);
        RxUtils.unsubscribe(usernameSubscription);

        super.detachView();

    }

    void searchLocations(String query) {

        // Does nothing when no view is attached, so no request starts and no spinner is shown.
        if (!isViewAttached()) {

            return;

        }

        // Each new query drops the previous request, so only the latest query's results reach the
        // view.
        RxUtils.unsubscribe(locationSubscription);

        getMvpView().showLocationProgress();

        locationSubscription = dataManager.searchLocations(query).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS).subscribe(new Subscriber<List<Location2>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any failure hides the spinner. A 404 is shown as "no locations" rather than
                    // as an error.
                    @Override
                    public void onError(Throwable throwable) {

                        getMvpView().hideLocationProgress();

                        if (HttpErrors.isHttpError(throwable, 404)) {

                            getMvpView().showNoLocationsFound();

                        } else {

                            getMvpView().showError(throwable);
                        }
                    }

                    @Override
                    public void onNext(List<Location2> location) {

                        handleSuggestions(location);

                    }

                    void handleSuggestions(List<Location2> location2s) {

                        getMvpView().hideLocationProgress();

                        // An empty result is shown as "no locations", the same as a 404.
                        if (location2s.isEmpty()) {

                            getMvpView().showNoLocationsFound();

                        } else {

                            getMvpView().showLocationSuggestions(location2s);

                        }

                    }
                });

    }

    /**
     * Cancels the running request as well, so its results cannot show up after the spinner is
     * hidden. Unlike searchLocations, this does not check for an attached view.
     */
    void cancelLocationSearch() {

        RxUtils.unsubscribe(locationSubscription);

        getMvpView().hideLocationProgress();

    }

    /**
     * Only posts a ParamsEvent on the bus. It needs no attached view and starts no request.
     */
    void saveFilters(HashMap<String, Object> saveFilters) {

        rxBus.post(new ParamsEvent(saveFilters));

    }

    void searchUsers(HashMap<String, Object> appliedFilters) {

        if (!isViewAttached()) {

            return;

        }

        // Cancels a username search that is still running.
        RxUtils.unsubscribe(usernameSubscription);

        getMvpView().showUsernameProgress();

        usernameSubscription = dataManager.searchUsers(PagingDefaults.initialPage, 5, null, appliedFilters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<List<UserProfile>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        getMvpView().hideUsernameProgress();

                        getMvpView().showError(throwable);

                    }

                    @Override
                    public void onNext(List<UserProfile> userProfiles) {

                        handleFilteredUsers(userProfiles);

                    }

                    void handleFilteredUsers(List<UserProfile> userProfiles) {

                        getMvpView().hideUsernameProgress();

                        // An empty page gets its own "no results" state rather than an empty list.
                        if (userProfiles.isEmpty()) {

                            getMvpView().showNoUsersFound();

                        } else {

                            getMvpView().showUsernameSuggestions(userProfiles);

                        }


                    }
                });

    }

}
