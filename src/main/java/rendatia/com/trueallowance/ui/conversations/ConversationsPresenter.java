/*
 * Drives the conversation list view through DataManager: it reads local threads, syncs server
 * pages, deletes conversations and fetches profiles. Each result reaches the view on the Android
 * main thread. Two RxBus event types feed back into the same methods. A ConversationEvent becomes
 * a deleteConversation call, and an OpenProfileEvent becomes a loadProfile call. Every
 * subscription lives in one CompositeSubscription, so callers must attach a view before invoking
 * the load methods, and detachView ends them all at once.
 */
package rendatia.com.trueallowance.ui.conversations;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.ConversationEvent;
import rendatia.com.trueallowance.data.bus.event.OpenProfileEvent;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Presenter for the conversation list. Every stream is added to subscriptions. The
 * ConversationEvent stream starts in the constructor; the OpenProfileEvent stream starts on each
 * attachView.
 */
public class ConversationsPresenter extends BasePresenter<ConversationsView> {

  /**
   * Source of local threads, server pages, deletions and user profiles.
   */
  private DataManager dataManager;
  private rx.subscriptions.CompositeSubscription subscriptions;
  /**
   * Event bus that the ConversationEvent and OpenProfileEvent streams read from.
   */
  private RxBus localRepository;

  @Inject
  ConversationsPresenter(DataManager dataManager, RxBus localRepository) {
    this.dataManager = dataManager;
    // Must exist before subscribeConversationDeleted runs on the next line, since that call adds
    // to it.
    subscriptions = new rx.subscriptions.CompositeSubscription();
    this.localRepository = localRepository;
    subscribeConversationDeleted();
  }

  @Override
  public void attachView(ConversationsView mvpView) {
    super.attachView(mvpView);
    // Each attach adds another OpenProfileEvent stream to the same subscriptions container.
    subscribeOpenProfile();
  }

  @Override
  public void detachView() {
    super.detachView();
    // This covers the constructor's ConversationEvent stream as well; a later attachView re-adds
    // only the OpenProfileEvent one.
    if (subscriptions != null) subscriptions.unsubscribe();
  }

  /**
   * Each emission replaces the whole list in the view with the records it carries, and a stream
   * error goes to showError.
   */
  void loadConversations() {
    // subscribed here, not on io: the live query must listen before the server's rows are written
    subscriptions.add(dataManager.getLocalThreads()
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<CursorRecord>>() {
          @Override
          public void onNext(List<CursorRecord> records) {
            getMvpView().showConversations(records);
          }

          @Override
          public void onError(Throwable e) {
            getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));

  }

  /**
   * Progress stays visible until the first page arrives or an error does. The page number is
   * passed unchanged to syncConversations.
   */
  void loadConversationPage(int page) {
    getMvpView().showProgress();
    subscriptions.add(dataManager.syncConversations(page)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Conversation>>() {
          @Override
          public void onNext(List<Conversation> matches) {
            getMvpView().hideProgress();
            getMvpView().showConversationPage(matches);
          }

          @Override
          public void onError(Throwable e) {
            getMvpView().hideProgress();
            getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Also reached from the ConversationEvent stream, so a bus event starts a deletion with the same
   * progress handling as a direct call. The single Void emission only hides progress.
   */
  void deleteConversation(int conversationId) {
    getMvpView().showProgress();
    subscriptions.add(dataManager.deleteConversation(conversationId)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onNext(Void aVoid) {
            getMvpView().hideProgress();
          }

          @Override
          public void onError(Throwable e) {
            getMvpView().hideProgress();
            getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Events are observed on the main thread, and each one starts loadProfile, which does nothing
   * while no view is attached.
   */
  private void subscribeOpenProfile() {
    subscriptions.add(localRepository.ofType(OpenProfileEvent.class)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<OpenProfileEvent>() {
          @Override
          public void onError(Throwable e) {
            getMvpView().showError(e);
          }

          @Override
          public void onNext(OpenProfileEvent openProfileEvent) {
            // An OpenProfileEvent carries the id of the user to open.
            loadProfile(openProfileEvent.getUserId());
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Turns every ConversationEvent on the bus into a deleteConversation call, observed on the main
   * thread.
   */
  private void subscribeConversationDeleted() {
    subscriptions.add(localRepository.ofType(ConversationEvent.class)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ConversationEvent>() {
          @Override
          public void onError(Throwable e) {
            getMvpView().showError(e);
          }

          @Override
          public void onNext(ConversationEvent conversationEvent) {
            // The id handed to deletion is the event conversation's getFirstCount value.
            deleteConversation(conversationEvent.getConversation().getFirstCount());
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Public entry point that the OpenProfileEvent stream also uses. getUser always receives false
   * as its second argument here.
   */
  public void loadProfile(int userId) {
    // Returning early avoids both view calls and a new subscription when no view is attached.
    if (!isViewAttached()) return;
    subscriptions.add(dataManager.getUser(userId, false)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UserProfile>() {
          @Override
          public void onNext(UserProfile result) {
            getMvpView().showUserProfile(result);
          }

          @Override
          public void onError(Throwable e) {
            getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }
}
