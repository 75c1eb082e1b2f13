/*
 * Presenter for the home screen with no logic of its own; attach and detach pass straight to
 * BasePresenter.
 */
package rendatia.com.trueallowance.ui.home;

import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

class HomePresenter extends BasePresenter<HomeView> {

    @Inject
    HomePresenter() {
    }

    @Override public void attachView(HomeView view) {
        super.attachView(view);
    }

    @Override public void detachView() {
        super.detachView();
    }
}
