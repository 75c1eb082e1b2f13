/*
 * Loads users in "hotest" order from DataManager on the io scheduler and delivers each page to
 * HotView on the main thread. It also listens on RxBus for ParamsEvent and reloads from page 1
 * with the new filters. attachView starts the bus subscription, and detachView ends both the bus
 * and feed subscriptions. Each loadFeed call cancels the previous feed request first.
 */
package rendatia.com.trueallowance.ui.home.hot;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.ParamsEvent;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.injection.ConfigPersistent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ConfigPersistent
public class HotPresenter extends BasePresenter<HotView> {


    private final DataManager dataManager;
    private final RxBus preferences;
    private Subscription feedSubscription;
    private Subscription userSubscription;

    @Inject
    HotPresenter(DataManager dataManager, RxBus preferences) {
        this.dataManager = dataManager;
        this.preferences = preferences;

    }

    @Override
    public void attachView(HotView mvpView) {
        super.attachView(mvpView);
        observeUserChanges();
    }

    @Override
    public void detachView() {
        super.detachView();
        unsubscribe();
    }

    private void unsubscribe() {
        RxUtils.unsubscribe(feedSubscription);
        RxUtils.unsubscribe(userSubscription);
    }

    /**
     * Does nothing when no view is attached. page is final so the result reaches showFeed with the
     * page number that was requested, and showFeed uses it to decide between replacing and
     * appending.
     */
    void loadFeed(final int page, int limit, HashMap<String, Object> filters) {
        if (!isViewAttached()) return;

        // Cancelling the earlier request keeps an older page's result from arriving after a newer
        // one.
        RxUtils.unsubscribe(feedSubscription);
        getMvpView().showProgress();
        feedSubscription = dataManager.searchUsers(page, limit, "hotest", filters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onFeedLoaded((List<UserProfile>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding progress and forwarding the error lets Hot reset its loading
                        // flag, so a later scroll or pull can retry.
                        HotPresenter.this.getMvpView().hideProgress();
                        HotPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void onFeedLoaded(List<UserProfile> replies) {
                        HotPresenter.this.getMvpView().hideProgress();
                        HotPresenter.this.getMvpView().showFeed(replies, page);
                    }
                });
    }

    private void observeUserChanges() {
        RxUtils.unsubscribe(userSubscription);
        userSubscription = preferences.ofType(ParamsEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onUserChanged((ParamsEvent) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HotPresenter.this.getMvpView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // The new parameters are stored on the view before the reload, so later scroll
                    // pages use the same filters. Loading page 1 replaces the current list.
                    public void onUserChanged(ParamsEvent user) {
                        if (HotPresenter.this.isViewAttached()) {
                            HotPresenter.this.getMvpView().setFilters(user.getParams());
                            HotPresenter.this.loadFeed(1, AppConstants.PagingDefaults.pageLimit, user.getParams());
                        }
                    }
                });
    }
}
