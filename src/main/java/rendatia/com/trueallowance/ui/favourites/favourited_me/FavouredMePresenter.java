/*
 * Fetches one page of user profiles from DataManager.getUsersFavoritingMe on an io thread and
 * hands it to the attached FavouredMeView on the Android main thread. Each request's subscription
 * joins one CompositeSubscription, which detachView passes to RxUtils. Progress is shown before
 * the request and hidden on both success and error. The requested page number goes back with the
 * list, so the view can tell a first page from a later one.
 */
package rendatia.com.trueallowance.ui.favourites.favourited_me;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class FavouredMePresenter extends BasePresenter<FavouredMeView> {

    private DataManager dataManager;
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Inject
    FavouredMePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        // One composite collects every request's subscription, so detachView can deal with them
        // together.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void attachView(FavouredMeView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    void loadFavourites(final int page) {
        // With no view attached, the call does nothing: no progress and no request.
        if (!isViewAttached()) return;
        getView().showProgress();
        subscriptions.add(dataManager.getUsersFavoritingMe(page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object users) {
                        showUsers((List<UserProfile>) users);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before the error is shown, as on the success path.
                        getView().hideProgress();
                        getView().showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    void showUsers(List<UserProfile> users) {
                        getView().hideProgress();
                        // Passes back the page number this request was made with, which the view
                        // treats as the page just delivered.
                        getView().showFavourites(users,page);

                    }
                }));
    }
}
