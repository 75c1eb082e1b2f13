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

import rx.i;
import rx.j;

/**
 * Loads nearby profiles for the view and reloads when ParamsEvent or SyncEvent arrives on the bus.
 */
@ConfigPersistent
public class NearbyPresenter extends BasePresenter<NearbyView> {

  private final DataManager dataManager;
  private final RxBus repository;
  private rx.g.b_2 subscriptions;
  /**
   * Holds only the current search. Each new load cancels the previous one, so only the latest
   * request reaches the view.
   */
  private j subscription;

  @Inject
  NearbyPresenter(DataManager dataManager, RxBus repository) {
    this.dataManager = dataManager;
    this.repository = repository;
    this.subscriptions = new rx.g.b_2();
  }

  @Override
  public void attachView(NearbyView mvpView) {
    super.attachView(mvpView);
    // Both bus subscriptions are made on every attach and dropped on detach.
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
    // Loads requested while no view is attached are dropped.
    if (!isViewAttached()) {
      return;
    }
    RxUtils.unsubscribe(subscription);
    getMvpView().showProgress();
    subscription = dataManager.searchUsers(page, limit, "nearest", filters)
       .b(rx.f.a_2.c())
       .a(rx.a.b.a_2.a())
       .b(new i<List<UserProfile>>() {
         @Override
         public void B_() {

         }

         @Override
         public void a_(List<UserProfile> userProfileList) {
           handleItems(userProfileList);
         }

         @Override
         public void a(Throwable e) {
           getMvpView().hideProgress();
           getMvpView().showError(e);
         }

         public void handleItems(List<UserProfile> list) {
           getMvpView().hideProgress();
           // Passes back the page that was requested, so the view can tell page 1 from later
           // pages.
           getMvpView().showItems(list, page);
         }
       });
  }

  private void subscribeToUser() {
    subscriptions.a(repository.ofType(ParamsEvent.class)
       .b(rx.f.a_2.c())
       .a(rx.a.b.a_2.a())
       .b(new i() {

         @Override
         public void B_() {

         }

         @Override
         public void a_(Object o) {
           handleParams((ParamsEvent) o);
         }

         @Override
         public void a(Throwable e) {
           b.a.a_2.b(e.getMessage());
           getMvpView().showError(e);
         }

         public void handleParams(ParamsEvent event) {
           if (isViewAttached()) {
             // Stores the params in the view first, so later scroll loads use them, then restarts
             // from page 1.
             getMvpView().setFilters(event.getParams());
             loadNearby(1, AppConstants.PagingDefaults.pageLimit, event.getParams());
           }
         }

       }));
  }

  private void subscribeToRefresh() {
    subscriptions.a(repository.ofType(SyncEvent.class)
       .b(rx.f.a_2.c())
       .a(rx.a.b.a_2.a())
       .b(new i() {
         @Override
         public void B_() {

         }

         @Override
         public void a_(Object o) {
           handleSync((SyncEvent) o);
         }

         @Override
         public void a(Throwable e) {
           b.a.a_2.b(e.getMessage());
           getMvpView().showError(e);
         }

         public void handleSync(SyncEvent event) {
           getMvpView().reload();
         }

       }));
  }

}
