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
     * The event bus is stored as jobManager; saveFilters posts to it.
     */
    private final RxBus jobManager;
    private final DataManager dataManager;

    /**
     * Username search uses this subscription and applyFilters uses applySubscription. Starting
     * either one cancels its own request that is still running.
     */
    private Subscription subscription;
    private Subscription applySubscription;

    @Inject
    FilterPresenter(RxBus jobManager, DataManager dataManager) {

        this.jobManager = jobManager;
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
        RxUtils.unsubscribe(subscription);
        RxUtils.unsubscribe(applySubscription);

        super.detachView();

    }

    void searchUsername(String query) {

        // Does nothing when no view is attached, so no request starts and no spinner is shown.
        if (!isViewAttached()) {

            return;

        }

        // Each new query drops the previous request, so only the latest query's results reach the
        // view.
        RxUtils.unsubscribe(subscription);

        getMvpView().showUsernameProgress();

        subscription = dataManager.searchLocations(query).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS).subscribe(new Subscriber<List<Location2>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any failure hides the spinner. A 404 is shown as "no usernames" rather than
                    // as an error.
                    @Override
                    public void onError(Throwable throwable) {

                        getMvpView().hideUsernameProgress();

                        if (HttpErrors.isHttpError(throwable, 404)) {

                            getMvpView().showNoUsernames();

                        } else {

                            getMvpView().showError(throwable);
                        }
                    }

                    @Override
                    public void onNext(List<Location2> location) {

                        handleSuggestions(location);

                    }

                    void handleSuggestions(List<Location2> location2s) {

                        getMvpView().hideUsernameProgress();

                        // An empty result is shown as "no usernames", the same as a 404.
                        if (location2s.isEmpty()) {

                            getMvpView().showNoUsernames();

                        } else {

                            getMvpView().showUsernameSuggestions(location2s);

                        }

                    }
                });

    }

    /**
     * Cancels the running request as well, so its results cannot show up after the spinner is
     * hidden. Unlike searchUsername, this does not check for an attached view.
     */
    void hideUsernameProgress() {

        RxUtils.unsubscribe(subscription);

        getMvpView().hideUsernameProgress();

    }

    /**
     * Only posts a ParamsEvent on the bus. It needs no attached view and starts no request.
     */
    void saveFilters(HashMap<String, Object> saveFilters) {

        jobManager.post(new ParamsEvent(saveFilters));

    }

    void applyFilters(HashMap<String, Object> appliedFilters) {

        if (!isViewAttached()) {

            return;

        }

        // Cancels an apply request that is still running.
        RxUtils.unsubscribe(applySubscription);

        getMvpView().showApplyProgress();

        applySubscription = dataManager.searchUsers(PagingDefaults.initialPage, 5, null, appliedFilters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<List<UserProfile>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        getMvpView().hideApplyProgress();

                        getMvpView().showError(throwable);

                    }

                    @Override
                    public void onNext(List<UserProfile> userProfiles) {

                        handleFilteredUsers(userProfiles);

                    }

                    void handleFilteredUsers(List<UserProfile> userProfiles) {

                        getMvpView().hideApplyProgress();

                        // An empty page gets its own "no results" state rather than an empty list.
                        if (userProfiles.isEmpty()) {

                            getMvpView().showNoFilterResults();

                        } else {

                            getMvpView().showFilteredUsers(userProfiles);

                        }


                    }
                });

    }

}
