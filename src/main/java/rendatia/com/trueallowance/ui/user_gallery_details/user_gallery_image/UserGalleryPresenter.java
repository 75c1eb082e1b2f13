/*
 * Connects the gallery image view to the data layer: it sends private-gallery access requests and
 * listens on an RxBus for RetryEvent and ProfileEvent posts. attachView must come first because it
 * creates the CompositeSubscription that every other method adds to. detachView unsubscribes it,
 * and a later attachView starts a new one. Work is subscribed on the io scheduler and results are
 * observed on the Android main thread, where the view's widgets may be updated.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.ProfileEvent;
import rendatia.com.trueallowance.data.bus.event.RetryEvent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserGalleryPresenter extends BasePresenter<UserGalleryImageView> {

    private DataManager dataManager;

    private RxBus dataSource;

    /**
     * A new one is created on each attach, so subscriptions last only one attach–detach cycle.
     */
    private CompositeSubscription disposables;

    @Inject
    UserGalleryPresenter(DataManager dataManager, RxBus dataSource) {
        this.dataManager = dataManager;
        this.dataSource = dataSource;
    }

    @Override
    public void attachView(UserGalleryImageView view) {
        super.attachView(view);
        disposables = new CompositeSubscription();
        subscribeToAccessRequested();
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(disposables);
    }

    /**
     * userID is the profile owner whose private gallery access is requested.
     */
    void requestAccess(int userID) {

        // Without an attached view nothing is sent and no error is shown.
        if (!isViewAttached()) return;

        disposables.add(dataManager.requestPrivateGalleryAccess(userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                        // After a successful request the view updates first, then a RetryEvent is
                        // posted on the bus, so pages subscribed through
                        // subscribeToAccessRequested also switch to the requested state.
                        getView().onAccessRequested();

                        //notify the other gallery pages that access was requested
                        dataSource.post(new RetryEvent());
                    }
                }));
    }

    /**
     * Subscribed from attachView, so each attached gallery page reacts to RetryEvent posts; bus
     * errors are ignored.
     */
    private void subscribeToAccessRequested() {

        if (!isViewAttached()) return;

        disposables.add(dataSource.ofType(RetryEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RetryEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RetryEvent retryEvent) {
                        getView().onAccessRequested();
                    }
                }));
    }

    void subscribeToAccessChanges(final int id){

        if (!isViewAttached()) return;

        disposables.add(dataSource.ofType(ProfileEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfileEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProfileEvent profileEvent) {

                        // Only profiles with the id the fragment passed reach the view. For
                        // example, with id 7, an event for profile 12 is dropped and one for
                        // profile 7 calls showUser.
                        if(profileEvent.getProfile().getId() == id){
                            getView().showUser(profileEvent.getProfile());
                        }

                    }
                }));

    }

}
