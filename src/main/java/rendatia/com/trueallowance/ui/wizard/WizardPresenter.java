/*
 * Keeps the bus injected at construction. When the activity reports a resolved location-settings
 * request, it posts an event object on that bus. Attach and detach defer to BasePresenter.
 */
package rendatia.com.trueallowance.ui.wizard;

import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.LocationSettingsResolvedEvent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter for Wizard; its only action is posting a settings-resolved event on the bus.
 */
public class WizardPresenter extends BasePresenter<WizardView> {
    private RxBus repository;

    @Inject
    WizardPresenter(RxBus repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(WizardView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    void postLocationSettingsResolved() {
        // A new event object is created for each call.
        repository.post(new LocationSettingsResolvedEvent());
    }


}
