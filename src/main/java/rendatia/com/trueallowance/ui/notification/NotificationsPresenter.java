/*
 * Fetches notification pages through DataManager for a NotificationsView and hands each page back
 * with the page number that was requested. A load runs the fetch on the io scheduler and delivers
 * on the Android main thread; it shows progress first and hides it on success or on error. Only
 * one load is live at a time: starting a new one cancels the previous one, and detachView cancels
 * it too.
 */
package rendatia.com.trueallowance.ui.notification;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class NotificationsPresenter extends BasePresenter<NotificationsView> {

    private final RxBus schedulerProvider;
    private DataManager dataManager;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private Subscription loadSubscription;

    @Inject
    NotificationsPresenter(DataManager dataManager, RxBus schedulerProvider) {
        this.dataManager = dataManager;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void attachView(NotificationsView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribe(loadSubscription);
        RxUtils.unsubscribe(subscriptions);
    }

    /**
     * Returns without doing anything when no view is attached, so calls made after detachView are
     * dropped.
     */
    void loadNotifications(final int page, int pageLimit) {
        if (!isViewAttached()) {
            return;
        }
        // Cancels an earlier load still in flight, for example a scroll load when the user pulls
        // to refresh, so its page cannot arrive after the newer one.
        RxUtils.unsubscribe(loadSubscription);
        getMvpView().showProgress();
        loadSubscription = dataManager.getNotifications(page, pageLimit)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideProgress();
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is treated as a list of notifications.
                        onNotificationsLoaded((List) o);
                    }

                    public void onNotificationsLoaded(List<Notification> relationsAdded) {
                        getMvpView().hideProgress();
                        // page is the captured argument, which lets the view tell a page-1 reload
                        // from a later page.
                        getMvpView().showNotifications(relationsAdded, page);
                    }
                });

    }
}
