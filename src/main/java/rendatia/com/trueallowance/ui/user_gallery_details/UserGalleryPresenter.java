/*
 * Presenter for the gallery preview screen that sends an attachment report and routes the outcome
 * to the attached view. reportAttachment runs the request on the io scheduler, delivers callbacks
 * on the Android main thread, and adds the subscription to a shared CompositeSubscription.
 * detachView hands that composite to RxUtils.unsubscribeSubscription. attachView must come before
 * reportAttachment, which returns early without a view.
 */
package rendatia.com.trueallowance.ui.user_gallery_details;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.ui.base.BasePresenter;
import rendatia.com.trueallowance.util.HttpErrors;

import java.io.IOException;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;

/**
 *
 * UserGalleryPreview Presenter
 *
 */

class UserGalleryPresenter extends BasePresenter<UserGalleryPreviewView> {

    private final DataManager dataManager;
    private final RxBus schedulerProvider;
    /**
     * Collects each subscription made by reportAttachment so that detachView can pass them all at
     * once to RxUtils.
     */
    private CompositeSubscription subscriptions;

    @Inject
    UserGalleryPresenter(DataManager dataManager, RxBus schedulerProvider) {
        this.dataManager = dataManager;
        this.subscriptions = new CompositeSubscription();
        this.schedulerProvider = schedulerProvider;
    }


    @Override
    public void attachView(UserGalleryPreviewView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribeSubscription(subscriptions);

    }

    /**
     * Sends the report for this attachment id through dataManager.reportAttachment. It does nothing
     * without an attached view, because every callback uses getView().
     */
    void reportAttachment(final int attachmentId) {
        if (!isViewAttached())
            return;

        // The progress indicator is hidden only in onError and in handleReportSuccess.
        getView().showProgress();
        subscriptions.add(dataManager.reportAttachment(attachmentId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                        // Errors are checked in order: an IOException means no connection, an HTTP
                        // 304 (per HttpErrors) means the attachment was already reported, and
                        // anything else goes to showError. Example: a 304 response calls
                        // onAlreadyReported.
                        if (e instanceof IOException) {
                            getView().showNoInternet();
                        } else if (HttpErrors.isHttpError(e, 304)) {
                            getView().onAlreadyReported();
                        } else {
                            getView().showError(e);
                        }

                    }

                    @Override
                    public void onNext(Void v) {
                        // Runs once per emitted item, hiding progress and reporting success to the
                        // view.
                        handleReportSuccess(v);
                    }

                    public void handleReportSuccess(Void v) {
                        getView().hideProgress();
                        getView().onReportSuccess();
                    }
                }));
    }

}
