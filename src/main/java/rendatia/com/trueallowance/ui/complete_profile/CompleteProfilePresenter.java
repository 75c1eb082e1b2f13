/*
 * Presenter for the complete-profile screen; it keeps no state and only forwards attach and detach
 * to BasePresenter.
 */
package rendatia.com.trueallowance.ui.complete_profile;

import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

public class CompleteProfilePresenter extends BasePresenter<CompleteProfileView> {

    @Inject CompleteProfilePresenter() {}

    @Override public void attachView(CompleteProfileView mvpView) {
        super.attachView(mvpView);
    }

    @Override public void detachView() {
        super.detachView();
    }
}
