package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.ProfileEvent;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.io.IOException;

import javax.inject.Inject;

import rx.i;

public class UserGalleryVideoPresenter extends BasePresenter<UserGalleryVideoView> {

    private DataManager dataManager;
    private RxBus rxBus;
    private rx.g.b_2 subscriptions;

    @Inject
    UserGalleryVideoPresenter(DataManager dataManager, RxBus rxBus) {
        this.dataManager = dataManager;
        this.rxBus = rxBus;
    }

    @Override
    public void attachView(UserGalleryVideoView mvpView) {
        super.attachView(mvpView);
        subscriptions = new rx.g.b_2();
    }

    @Override
    public void detachView() {
        super.detachView();
        if(subscriptions != null) subscriptions.n_();
    }

    void requestAccess(int userId) {
        if (!checkViewAttached()) {
            return;
        }
        subscriptions.a(dataManager.hideUser(userId)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i() {
                    @Override public void B_() {}

                    @Override public void a(Throwable e) {
                        b.a.a_2.b(e.getMessage());
                        if (e instanceof IOException) {
                            UserGalleryVideoPresenter.this.getView().showNoInternet();
                        } else {
                            UserGalleryVideoPresenter.this.getView().showError(e);
                        }
                    }

                    @Override public void a_(Object response) {
                        handleAccessGranted((Void) response);
                    }

                    public void handleAccessGranted(Void response) {
                        UserGalleryVideoPresenter.this.getView().onAccessGranted();
                    }
                }));
    }

    // Forwards profile updates of the shown user to the view
    void subscribeToAccessEvents (final int userId) {
        if (!checkViewAttached()) {
            return;
        }
        subscriptions.a(rxBus.ofType(ProfileEvent.class)
                .b(rx.f.a_2.c())
                .a(rx.a.b.a_2.a())
                .b(new i() {
                    @Override public void B_() {}

                    @Override public void a(Throwable e) {}

                    @Override public void a_(Object event) {
                        handleProfileEvent((ProfileEvent) event);
                    }

                    public void handleProfileEvent(ProfileEvent event) {
                        UserProfile profile = event.getProfile();
                        if(profile.getId() == userId) {
                            UserGalleryVideoPresenter.this.getView().setUser(event.getProfile());
                        }
                    }
                }));
    }
}
