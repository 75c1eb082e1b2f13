package rendatia.com.trueallowance.ui.settings;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Starts profile updates and deactivation, and delivers their results to SettingsView. Every request is
 * held in compositeSubscription until detachView.
 */
public class SettingsPresenter extends BasePresenter<SettingsView> {

  private DataManager dataManager;

  private CompositeSubscription compositeSubscription;

  @Inject
  SettingsPresenter(DataManager dataManager) {
    this.dataManager = dataManager;
    // There is one container per presenter. detachView releases it through
    // RxUtils.unsubscribeSubscription.
    this.compositeSubscription = new CompositeSubscription();
  }

  @Override
  public void attachView(SettingsView mvpView) {
    super.attachView(mvpView);
  }

  @Override
  public void detachView() {
    super.detachView();
    RxUtils.unsubscribeSubscription(compositeSubscription);
  }

  void updateUser(HashMap<String, String> param, final String field) {
    // Requests made while no view is attached are dropped, not queued.
    if (!isViewAttached()) {
      return;
    }

    compositeSubscription.add(dataManager.updateUser(param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            getMvpView().showError(e);
          }

          @Override public void onNext(Object item) {
            // The cast assumes updateUser emits a UserProfile. Any other item type throws
            // ClassCastException.
            onUserReceived((UserProfile) item);
          }

          public void onUserReceived(UserProfile userProfile) {
            // The profile is stored globally before the view is notified, because onUserUpdated
            // reads the email back from BoilerplateApplication.getCurrentUser().
            BoilerplateApplication.setUser(userProfile);
            getMvpView().onUserUpdated(userProfile, field);
          }
        }));
  }

  void deactivateAccount() {
    if (!isViewAttached()) {
      return;
    }
    compositeSubscription.add(dataManager.deactivateAccount()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override public void onCompleted() {

          }

          // On failure this hides progress and shows the error, and the user stays on this
          // screen.
          @Override public void onError(Throwable e) {
            getMvpView().hideProgress();
            getMvpView().showError(e);
          }

          @Override public void onNext(Object item) {
            onLogoutSuccess((Void)item);
          }

          public void onLogoutSuccess(Void aVoid) {
            // Sign-in is opened only from this path, never on failure.
            getMvpView().navigateToSignIn();
          }
        }));

  }


}
