/*
 * Runs the nearby-user search for NearbyView and listens on the RxBus for events that restart it.
 * loadNearby cancels any search still running, shows progress and queries the DataManager on the
 * io scheduler, then delivers the result on the main thread to showItems or showError. attachView
 * subscribes to ParamsEvent, which replaces the view's filters and loads page 1, and to SyncEvent,
 * which asks the view to reload. detachView cancels both of these and the pending search.
 */
package rendatia.com.trueallowance.ui.home.nearby;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.ParamsEvent;
import rendatia.com.trueallowance.data.bus.event.SyncEvent;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.injection.ConfigPersistent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

@ConfigPersistent
public class NearbyPresenter extends BasePresenter<NearbyView> {

  private final DataManager dataManager;
  private final RxBus repository;
  private rx.subscriptions.CompositeSubscription subscriptions;
  /**
   * Holds only the latest search; each loadNearby call unsubscribes it before starting a new one.
   */
  private Subscription subscription;

  @Inject
  NearbyPresenter(DataManager dataManager, RxBus repository) {
    this.dataManager = dataManager;
    this.repository = repository;
    // attachView replaces this holder before it is used, because a CompositeSubscription that was
    // unsubscribed on detach unsubscribes anything added to it later.
    this.subscriptions = new rx.subscriptions.CompositeSubscription();
  }

  @Override
  public void attachView(NearbyView mvpView) {
    super.attachView(mvpView);
    // Both bus subscriptions are made on every attach, in a new holder, and dropped on detach.
    subscriptions = new rx.subscriptions.CompositeSubscription();
    subscribeToUser();
    subscribeToRefresh();
  }

  @Override
  public void detachView() {
    super.detachView();
    unsubscribeAll();
  }

  private void unsubscribeAll() {
    RxUtils.unsubscribe(subscription);
    RxUtils.unsubscribeSubscription(subscriptions);
  }

  void loadNearby(final int page, int limit, HashMap<String, Object> filters) {
    // A call made while no view is attached is dropped, not queued.
    if (!isViewAttached()) {
      return;
    }
    // Cancelling first keeps an older page from arriving after a newer request, for example a
    // page-3 scroll load cut off by a page-1 refresh.
    RxUtils.unsubscribe(subscription);
    getMvpView().showProgress();
    // Besides the page, limit and filters, passes the fixed sort value nearest.
    subscription = dataManager.searchUsers(page, limit, "nearest", filters)
       .subscribeOn(rx.schedulers.Schedulers.io())
       .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
       .subscribe(new Subscriber<List<UserProfile>>() {
         @Override
         public void onCompleted() {

         }

         @Override
         public void onNext(List<UserProfile> userProfileList) {
           handleItems(userProfileList);
         }

         @Override
         public void onError(Throwable e) {
           getMvpView().hideProgress();
           getMvpView().showError(e);
         }

         public void handleItems(List<UserProfile> list) {
           getMvpView().hideProgress();
           // The page number comes from this call, not from the response, and tells the view
           // whether to replace or append.
           getMvpView().showItems(list, page);
         }
       });
  }

  private void subscribeToUser() {
    subscriptions.add(repository.ofType(ParamsEvent.class)
       .subscribeOn(rx.schedulers.Schedulers.io())
       .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
       .subscribe(new Subscriber() {

         @Override
         public void onCompleted() {

         }

         @Override
         public void onNext(Object o) {
           handleParams((ParamsEvent) o);
         }

         @Override
         public void onError(Throwable e) {
           timber.log.Timber.e(e.getMessage());
           getMvpView().showError(e);
         }

         public void handleParams(ParamsEvent event) {
           // While no view is attached the event is ignored; otherwise the view keeps the new
           // filters for later pages and page 1 is loaded with them.
           if (isViewAttached()) {
             getMvpView().setFilters(event.getParams());
             loadNearby(1, AppConstants.PagingDefaults.pageLimit, event.getParams());
           }
         }

       }));
  }

  private void subscribeToRefresh() {
    subscriptions.add(repository.ofType(SyncEvent.class)
       .subscribeOn(rx.schedulers.Schedulers.io())
       .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
       .subscribe(new Subscriber() {
         @Override
         public void onCompleted() {

         }

         @Override
         public void onNext(Object o) {
           handleSync((SyncEvent) o);
         }

         @Override
         public void onError(Throwable e) {
           timber.log.Timber.e(e.getMessage());
           getMvpView().showError(e);
         }

         public void handleSync(SyncEvent event) {
           // Goes through the view, so the reload uses the filters the view currently holds.
           getMvpView().reload();
         }

       }));
  }

}
