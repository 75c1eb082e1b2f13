package rendatia.com.trueallowance.ui.upload.preset_avatars;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.i;
import rx.j;

/**
 * Loads the preset avatar list through DataManager and hands it to the view.
 */
public class PresetAvatarsPresenter extends BasePresenter<PresetAvatarsView> {

    private DataManager dataManager;
    private j subscription;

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
        // The subscription is released on detach and before each new load, so at most one load is
        // held at a time.
        RxUtils.unsubscribe(subscription);
    }

    void loadAvatars(String userId) {
        // Without an attached view, the load is skipped with no error.
        if (!isViewAttached()) return;
        // Any earlier load is released first, so repeated calls replace it rather than adding
        // another.
        RxUtils.unsubscribe(subscription);
        subscription = dataManager.getTypes(userId)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i() {
                    @Override
                    public void B_() {
                    }

                    @Override
                    public void a(Throwable e) {
                        // Load errors are passed to the view's showError.
                        getMvpView().showError(e);
                    }

                    @Override
                    public void a_(Object photos) {
                        getMvpView().showAvatars((List<Photo>) photos);
                    }

                });
    }

}
