/*
 * Runs the one server call the picker needs, saving a chosen preset avatar as the profile picture,
 * and reports back through UploadPickerView. The picker attaches itself in onCreate and detaches
 * in onDestroyView. Detaching unsubscribes, so results stop once the view is gone. uploadFile does
 * the work on an IO thread and delivers results on the main thread.
 */
package rendatia.com.trueallowance.ui.upload.upload_picker;

import android.content.Intent;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadPickerPresenter extends BasePresenter<UploadPickerView> {

    private DataManager dataManager;
    private Subscription subscription;

    @Inject UploadPickerPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override public void attachView(UploadPickerView mvpView) {
        super.attachView(mvpView);
    }

    @Override public void detachView() {
        super.detachView();
        if (subscription != null) subscription.unsubscribe();
    }

    void uploadFile(int id, final Intent result) {
        // A call made while no view is attached is dropped without feedback.
        if (!isViewAttached()) return;

        // Cancelling any earlier call first means a second request replaces the first save instead
        // of racing it.
        RxUtils.unsubscribe(subscription);
        getView().showProgress();
        subscription = dataManager.saveAvatarAsProfile(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        onSuccess(aVoid);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideProgress();
                        getView().showError(throwable);

                    }

                    // On success the prepared intent is passed back unchanged, so the caller still
                    // gets the avatar JSON.
                    public void onSuccess(Void response) {
                        getView().hideProgress();
                        getView().returnResult(result);
                    }
                });
    }
}
