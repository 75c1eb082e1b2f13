/*
 * Presenter for MyGalleryImage that turns RxBus UploadResultEvents into progress and completion
 * calls on the view. Each attachView makes a fresh CompositeSubscription, and detachView
 * unsubscribes it. watchUploadProgress must run after attachView, because before that the field is
 * null.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MyGalleryImagePresenter extends BasePresenter<MyGalleryImageView> {
    private DataManager dataManager;
    private CompositeSubscription subscriptions;
    private RxBus rxBus;

    @Inject
    MyGalleryImagePresenter(DataManager dataManager, RxBus rxBus) {
        this.dataManager = dataManager;
        this.rxBus = rxBus;
    }


    @Override
    public void attachView(MyGalleryImageView mvpView) {
        super.attachView(mvpView);
        // A new container per attach lets a re-attached presenter subscribe again after an earlier
        // detach unsubscribed the old one.
        this.subscriptions = new CompositeSubscription();
    }


    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detachView with no earlier attachView.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    void watchUploadProgress(final String uploadId) {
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
                        // Events for other uploads are ignored. A match with a non-null attachment
                        // goes to showAttachment. A match without one sends its progress percent
                        // to showUploadProgress. The subscription stays open after completion, so
                        // later events for the same id still reach the view.
                        if (uploadId.equals(resultEvent.getUploadInfo().getUploadId())) {
                            if (resultEvent.getProfileAttachment() != null) {
                                getView().showAttachment(resultEvent.getProfileAttachment());
                            } else
                                getView().showUploadProgress(resultEvent.getUploadInfo().getProgressPercent());
                        }
                    }


                }));
    }
}
