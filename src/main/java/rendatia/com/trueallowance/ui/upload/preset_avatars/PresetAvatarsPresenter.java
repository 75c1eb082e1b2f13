/*
 * Loads the preset avatar list through the data manager off the main thread and hands it to the
 * attached view. Each new load cancels the one before it, and detaching also cancels the current
 * load.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PresetAvatarsPresenter extends BasePresenter<PresetAvatarsView> {

    private DataManager dataManager;
    private Subscription subscription;

    @Inject
    PresetAvatarsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(PresetAvatarsView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        RxUtils.unsubscribe(subscription);
    }

    void loadAvatars(String userId) {
        // Without an attached view nothing is loaded, so callers must attach first.
        if (!isViewAttached()) return;
        // Cancels any earlier load so only the newest result reaches the view.
        RxUtils.unsubscribe(subscription);
        // The fetch runs on the io scheduler and results arrive on the Android main thread, where
        // the view may be touched.
        subscription = dataManager.findAvatars(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showError(e);
                    }

                    @Override
                    public void onNext(Object photos) {
                        // Each emitted item is cast to a list of photos and shown.
                        getMvpView().showAvatars((List<Photo>) photos);
                    }

                });
    }

}
