/*
 * Presenter for the purchase screen that keeps a data manager, a bus and a composite subscription.
 * It forwards attach and detach to BasePresenter, and on detach it also unsubscribes the
 * composite.
 */
package rendatia.com.trueallowance.ui.purchase;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.injection.ConfigPersistent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

@ConfigPersistent
public class PurchasePresenter extends BasePresenter<PurchaseMvpView> {

    private final DataManager dataManager;
    private final CompositeSubscription compositeSubscription;
    private final RxBus schedulers;

    @Inject
    public PurchasePresenter(DataManager dataManager, RxBus schedulers) {
        this.dataManager = dataManager;
        // One composite per presenter instance, created here and never replaced.
        this.compositeSubscription = new CompositeSubscription();
        this.schedulers = schedulers;
    }

    @Override
    public void attachView(PurchaseMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs after the base detach, so any work gathered in the composite is stopped once the
        // view is gone.
        RxUtils.unsubscribeSubscription(compositeSubscription);
    }
}
