/*
 * Relays upload results from the RxBus to MyGalleryVideoView. attachView creates a fresh
 * subscription group, observeUploadProgress adds a filtered bus subscription to it, and detachView
 * unsubscribes the group. observeUploadProgress needs attachView to have run first, because the
 * group is null until then.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MyGalleryVideoPresenter extends BasePresenter<MyGalleryVideoView> {

    private DataManager dataManager;
    private RxBus helper;

    private CompositeSubscription subscriptions;

    @Inject
    MyGalleryVideoPresenter(DataManager dataManager, RxBus helper) {
        this.dataManager = dataManager;
        this.helper = helper;
    }

    @Override
    public void attachView(MyGalleryVideoView mvpView) {
        super.attachView(mvpView);
        // A new group on each attach, because an unsubscribed CompositeSubscription immediately
        // unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers detachView without a prior attachView.
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    /**
     * The work is subscribed on the io scheduler and observed on the main thread, so every view
     * call runs on the UI thread.
     */
    void observeUploadProgress(final String uploadId) {
        subscriptions.add(helper.ofType(UploadResultEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // An error ends the subscription silently, and no further progress reaches the
                    // view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        UploadResultEvent uploadResultEvent = (UploadResultEvent) o;
                        onUploadEvent(uploadResultEvent);
                    }

                    // Events for other upload ids are ignored. An event that carries an attachment
                    // counts as finished and goes to showAttachment; otherwise its progress
                    // percent goes to showUploadProgress.
                    public void onUploadEvent(UploadResultEvent uploadResultEvent) {
                        if (uploadId.equals(uploadResultEvent.getUploadInfo().getUploadId())) {
                            if (uploadResultEvent.getProfileAttachment() != null) {
                                MyGalleryVideoPresenter.this.getMvpView().showAttachment(uploadResultEvent.getProfileAttachment());
                            } else {
                                MyGalleryVideoPresenter.this.getMvpView().showUploadProgress(uploadResultEvent.getUploadInfo().getProgressPercent());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }


}
