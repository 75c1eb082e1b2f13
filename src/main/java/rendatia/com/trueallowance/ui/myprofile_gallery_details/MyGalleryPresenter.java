/*
 * Presenter for the gallery preview screen. It runs set-as-profile and delete requests from
 * DataManager on the io scheduler and delivers their results on the Android main thread to the
 * attached MyGalleryPreviewView. It also listens on RxBus for upload results. Every subscription
 * goes into one CompositeSubscription, which detachView unsubscribes so no callback reaches
 * getView() afterwards. A successful profile change or delete posts a GalleryChangedEvent on the
 * bus. The callbacks call getView() directly, so requests and the bus watch assume a view is
 * attached while they run.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.bus.event.GalleryChangedEvent;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

class MyGalleryPresenter extends BasePresenter<MyGalleryPreviewView> {
    private final DataManager dataManager;
    private CompositeSubscription subscriptions;
    private final RxBus rxBus;

    @Inject
    MyGalleryPresenter(DataManager dataManager, RxBus rxBus) {
        this.dataManager = dataManager;
        // The container is made once, here. In RxJava 1 a CompositeSubscription that has been
        // unsubscribed also unsubscribes anything added to it later. So this presenter instance
        // serves a single attach/detach cycle.
        this.subscriptions = new CompositeSubscription();
        this.rxBus = rxBus;
    }


    @Override
    public void attachView(MyGalleryPreviewView mvpView) {
        super.attachView(mvpView);
    }


    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops both pending requests and the upload listener, so none of them
        // touches the view after it is gone.
        RxUtils.unsubscribeSubscription(subscriptions);
    }

    void setAsProfile(int attachmentId) {
        // The request is skipped when no view is attached, so nothing is started whose result has
        // nowhere to go.
        if (!isViewAttached()) {
            return;
        }

        subscriptions.add(dataManager.setProfileAttachment(attachmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((Void) o);
                    }

                    public void onSuccess(Void aVoid) {
                        getView().showSetAsProfileSuccess();
                        // A GalleryChangedEvent is posted after every success.
                        rxBus.post(new GalleryChangedEvent());
                    }
                }));
    }

    void deleteAttachment(int attachmentId, final int position) {
        // Progress is shown before subscribing and hidden again in both onError and onSuccess.
        getView().showProgress();
        subscriptions.add(dataManager.deleteAttachment(attachmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((Void) o);
                    }

                    public void onSuccess(Void response) {
                        getView().hideProgress();
                        // The view receives the position passed in by the caller, not the
                        // attachment id.
                        getView().onDeleted(position);
                        rxBus.post(new GalleryChangedEvent());
                    }
                }));
    }

    void watchUploadStatus(final String uploadId) {
        // Every UploadResultEvent on the bus reaches this subscriber while it lives. Matching on
        // uploadId happens in onUploadResult, not in the stream.
        subscriptions.add(rxBus.ofType(UploadResultEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        onUploadResult((UploadResultEvent) o);
                    }

                    public void onUploadResult(UploadResultEvent resultEvent) {
                        // Only an event whose upload id equals uploadId and that carries a
                        // non-null ProfileAttachment updates the view. Progress-only events, which
                        // have a null attachment, are ignored here.
                        if (uploadId.equals(resultEvent.getUploadInfo().getUploadId()) && resultEvent.getProfileAttachment()!=null) {
                            getView().updateAttachment(resultEvent.getProfileAttachment());
                        }
                    }
                }));
    }
}
