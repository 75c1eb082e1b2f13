package rendatia.com.trueallowance.ui.notification;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.i;
import rx.j;

public class NotificationsPresenter extends BasePresenter<NotificationsView> {

    private final RxBus schedulerProvider;
    private DataManager dataManager;
    private rx.g.b_2 subscriptions;
    private j loadSubscription;

    @Inject
    NotificationsPresenter(DataManager dataManager, RxBus schedulerProvider) {
        this.dataManager = dataManager;
        subscriptions = new rx.g.b_2();
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void attachView(NotificationsView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the pending load, so no callback calls getMvpView after detach.
        RxUtils.unsubscribe(loadSubscription);
        RxUtils.unsubscribe(subscriptions);
    }

    /**
     * Does nothing without an attached view. Only the latest request is kept: a refresh started
     * during a scroll load drops the scroll result.
     */
    void loadNotifications(final int page, int pageLimit) {
        if (!isViewAttached()) {
            return;
        }
        RxUtils.unsubscribe(loadSubscription);
        getMvpView().showProgress();
        loadSubscription = dataManager.getNotifications(page, pageLimit)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i() {
                    @Override
                    public void B_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        // On failure the view gets the error and showNotifications is not called.
                        getMvpView().hideProgress();
                        getMvpView().showError(e);
                    }

                    @Override
                    public void a_(Object o) {
                        // Unchecked cast. The emitted value is treated as a list of Notification.
                        onNotificationsLoaded((List) o);
                    }

                    public void onNotificationsLoaded(List<Notification> relationsAdded) {
                        getMvpView().hideProgress();
                        // Passes back the page that was requested, so the view can tell a page-1
                        // reset apart from an append.
                        getMvpView().showNotifications(relationsAdded, page);
                    }
                });

    }
}
