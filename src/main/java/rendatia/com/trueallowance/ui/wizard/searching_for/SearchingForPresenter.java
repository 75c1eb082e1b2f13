/*
 * Presents the searching-for step. It validates the three selections, sends them through
 * DataManager on an IO thread and delivers the result to the attached view on the main thread;
 * logout resets remote data and then signs out. A CompositeSubscription created in attachView
 * collects both requests and is unsubscribed in detachView. attachView must therefore run before
 * submit or logout, and pending results are dropped after detach.
 */
package rendatia.com.trueallowance.ui.wizard.searching_for;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;

public class SearchingForPresenter extends BasePresenter<SearchingForView> {

    private DataManager dataManager;
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Inject
    SearchingForPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(SearchingForView mvpView) {
        super.attachView(mvpView);
        // A fresh composite is created on each attach, because the previous one is unsubscribed on
        // detach, and an unsubscribed CompositeSubscription unsubscribes anything added to it
        // immediately.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    /**
     * Returns silently when no view is attached. When validation fails it also returns, because
     * validateAnswers has already shown the error.
     */
    void submit(HashMap<String, String> selections) {
        if (!isViewAttached())
            return;

        if (!validateAnswers(selections))
            return;

        // The subscriber is raw, so onNext receives Object, which is why the result is cast to
        // UserProfile.
        subscriptions.add(dataManager.updateSearchingFor(selections)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(Object userProfile) {
                        onSuccess((UserProfile) userProfile);
                    }

                    public void onSuccess(UserProfile user) {
                        // The profile is stored application-wide before the view is told to move
                        // on.
                        BoilerplateApplication.setUser(user);
                        getMvpView().onSearchSaved(user);
                    }
                }));
    }

    /**
     * Checks keys in a fixed order and stops at the first missing one, so only one error dialog
     * appears; for example, an empty map yields just the gender error.
     */
    private boolean validateAnswers(HashMap<String, String> selections) {
        if (!selections.containsKey("gender")) {
            getMvpView().showGenderError();
            return false;
        }

        if (!selections.containsKey("financials_search")) {
            getMvpView().showFinancialsError();
            return false;
        }

        if (!selections.containsKey("search_for")) {
            getMvpView().showSearchForError();
            return false;
        }

        return true;
    }

    void logout() {
        if (!isViewAttached())
            return;

        // Signs out locally whether or not the remote reset succeeds.
        subscriptions.add(dataManager.resetData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view signs out before local data is cleared, on this failure path
                        // and on the success path alike.
                        getMvpView().onSignOut();
                        dataManager.clearLocalData();
                    }

                    @Override
                    public void onNext(Object aVoid) {
                        onSuccess((Void) aVoid);
                    }

                    public void onSuccess(Void v) {
                        getMvpView().onSignOut();
                        dataManager.clearLocalData();
                    }
                }));
    }
}
