/*
 * Decides where the splash screen goes once the stored session is checked. checkSession refreshes
 * the user through DataManager on an IO thread, then on the main thread tells the attached view to
 * open Main on an emitted value or SignIn on an error. attachView must come before checkSession,
 * and detachView cancels a pending refresh.
 */
package rendatia.com.trueallowance.ui.splash;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.injection.ConfigPersistent;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@ConfigPersistent
public class SplashPresenter extends BasePresenter<SplashView> {

  private final DataManager dataManager;

  /**
   * Holds the latest refresh subscription so that detachView can cancel it; it stays null until
   * checkSession subscribes.
   */
  private Subscription subscription;

  @Inject
  SplashPresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override
  public void attachView(SplashView mvpView) {
    super.attachView(mvpView);
  }

  @Override public void detachView() {
    super.detachView();
    RxUtils.unsubscribe(subscription);
  }

  void checkSession() {
    // Returns without subscribing when no view is attached. onNext casts each emitted item to
    // UserProfile, and onCompleted does nothing, so a stream that completes without items
    // navigates nowhere.
    if (!isViewAttached()) {
      return;
    }
    subscription = dataManager.refreshUser()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {

          @Override
          public void onNext(Object userProfileModel) {
            navigateToMain((UserProfile) userProfileModel);
          }

          @Override
          public void onError(Throwable e) {

            getMvpView().navigateToSignIn();
          }

          @Override
          public void onCompleted() {

          }
        });
  }

  private void navigateToMain(UserProfile userProfile) {
    getMvpView().navigateToMain(userProfile);
  }
}
