/*
 * Loads pages of the "newest" user search and relays filter changes to the attached NewestView.
 * attachView subscribes to ParamsEvent on the bus, and each event pushes its parameters into the
 * view and reloads from page 1. Every loadFeed call cancels the earlier feed request, so only the
 * latest request's result reaches the view. Work runs on the io scheduler and callbacks arrive on
 * the main thread. detachView cancels both subscriptions.
 */
package rendatia.com.trueallowance.ui.home.newest;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.AppConstants;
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
public class NewestPresenter extends BasePresenter<NewestView> {

  private final DataManager dataManager;
  private final RxBus rxBus;
  private Subscription feedSubscription;
  private Subscription eventSubscription;

  @Inject
  NewestPresenter(DataManager dataManager, RxBus rxBus) {
    this.dataManager = dataManager;
    this.rxBus = rxBus;
  }

  @Override
  public void attachView(NewestView mvpView) {
    super.attachView(mvpView);
    subscribeToEvents();
  }

  @Override
  public void detachView() {
    super.detachView();
    unsubscribeAll();
  }

  private void unsubscribeAll() {
    RxUtils.unsubscribe(feedSubscription);
    RxUtils.unsubscribe(eventSubscription);
  }

  /**
   * Returns silently when no view is attached. page is final so the callback can hand showItems
   * the page number this response belongs to.
   */
  void loadFeed(final int page, int limit, HashMap<String, Object> filters) {
    if (!isViewAttached()) return;

    // Cancels any request still in flight. For example, a pull-to-refresh during a scroll load
    // drops the scroll page's result, so only page 1 is shown.
    RxUtils.unsubscribe(feedSubscription);
    getMvpView().showProgress();
    feedSubscription =
        dataManager.searchUsers(page, limit, "newest", filters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<UserProfile>>() {
              @Override
              public void onError(Throwable e) {
                getMvpView().hideProgress();
                getMvpView().showError(e);
              }

              @Override
              public void onNext(List<UserProfile> response) {
                getMvpView().hideProgress();
                getMvpView().showItems(response, page);
              }

              @Override
              public void onCompleted() {

              }
            });
  }

  private void subscribeToEvents() {
    RxUtils.unsubscribe(eventSubscription);
    eventSubscription =
        rxBus.ofType(ParamsEvent.class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ParamsEvent>() {
              @Override
              public void onError(Throwable e) {
                getMvpView().showError(e);
              }

              @Override
              public void onNext(ParamsEvent event) {
                // Events can arrive after detachView, so the view is checked before it is used.
                if (!isViewAttached()) return;
                getMvpView().setFilters(event.getParams());
                // Passes the same map the view now holds, so this load and later scroll loads use
                // identical filters.
                loadFeed(1, AppConstants.PagingDefaults.pageLimit, event.getParams());
              }

              @Override
              public void onCompleted() {

              }
            });
  }
}
