package rendatia.com.trueallowance.ui.conversations.chat;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.OpenProfileEvent;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.Message_Local;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

/**
 * Presenter for one chat. Messages are shown from the local store, which the server sync and the
 * socket fill; sending saves the local copy first. Every stream is added to subscriptions and
 * released on detachView.
 */
public class ChatPresenter extends BasePresenter<ChatView> {

  private DataManager dataManager;
  private rx.subscriptions.CompositeSubscription subscriptions;
  private RxBus eventBus;

  @Inject
  ChatPresenter(DataManager dataManager, RxBus eventBus) {
    this.dataManager = dataManager;
    subscriptions = new rx.subscriptions.CompositeSubscription();
    this.eventBus = eventBus;
  }

  @Override
  public void attachView(ChatView mvpView) {
    super.attachView(mvpView);
    subscribeAvatarSelected();
  }

  @Override
  public void detachView() {
    super.detachView();
    if (subscriptions != null) subscriptions.unsubscribe();
  }

  /**
   * Marks the conversation read locally and on the server. A failure is not shown, since this also
   * runs while the screen stops.
   */
  void markConversationSeen(CursorRecord conversation) {
    subscriptions.add(dataManager.markConversationSeen(conversation)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onNext(Void aVoid) {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  void loadConversation(int userId) {
    subscriptions.add(dataManager.getConversation(userId)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Conversation>() {
          @Override
          public void onNext(Conversation conversation) {
            if (isViewAttached()) getMvpView().showConversation(conversation);
          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * A live query: every change to the conversation's stored messages is shown again.
   */
  void loadLocalMessages(CursorRecord conversation) {
    // subscribed here, not on io: the live query must listen before the server's rows are written
    subscriptions.add(dataManager.getLocalMessages(conversation)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Message_Local>>() {
          @Override
          public void onNext(List<Message_Local> messages) {
            if (isViewAttached()) getMvpView().showLocalMessages(messages);
          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  void loadUser(int userId, final boolean open) {
    subscriptions.add(dataManager.getUser(userId, false)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UserProfile>() {
          @Override
          public void onNext(UserProfile profile) {
            if (isViewAttached()) getMvpView().showUser(profile, open);
          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Syncs the messages between from and to (milliseconds) into the local store; the view then
   * hears only the page itself, to drive paging.
   */
  void loadMessages(int conversationId, long from, long to, Conversation conversation, final boolean history) {
    getMvpView().showProgress();
    subscriptions.add(dataManager.syncMessages(conversationId, from, to, conversation)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Message>>() {
          @Override
          public void onNext(List<Message> messages) {
            if (!isViewAttached()) return;
            getMvpView().hideProgress();
            getMvpView().showMessages(messages, history);
          }

          @Override
          public void onError(Throwable e) {
            if (!isViewAttached()) return;
            getMvpView().hideProgress();
            getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * The local copy is stored as a "content" message before the request goes out.
   */
  void sendMessage(int conversationId, String text) {
    subscriptions.add(dataManager.sendMessage(conversationId, text, "content")
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onNext(Void aVoid) {

          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Answers a private-gallery access request; action is "approve" or "deny".
   */
  void answerAccessRequest(int requestId, String action) {
    subscriptions.add(dataManager.respondGalleryRequest(requestId, action)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onNext(Void aVoid) {
            if (isViewAttached()) getMvpView().onAccessRequestAnswered(aVoid);
          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Blocks the chat partner.
   */
  void blockUser(int userId) {
    subscriptions.add(dataManager.blockUser(userId)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onNext(Void aVoid) {
            if (isViewAttached()) getMvpView().onUserBlocked();
          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Reports the chat partner.
   */
  void reportUser(int userId) {
    subscriptions.add(dataManager.reportUser(userId)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onNext(Void aVoid) {
            if (isViewAttached()) getMvpView().onUserReported();
          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) getMvpView().showError(e);
          }

          @Override
          public void onCompleted() {

          }
        }));
  }

  /**
   * Stores the picked media as a pending (status 1) message of the signed-in user, keyed like the
   * upload's internal_key, so it shows at once while the upload runs.
   */
  void saveMediaMessage(String key, int conversationId, String fileUri, ProfileAttachment attachment) {
    dataManager.saveLocalMessage(Message_Local.create(key, 0, BoilerplateApplication.getCurrentUser().getId(),
        conversationId, "media", null, null, System.currentTimeMillis(), 1, attachment.getType(),
        fileUri, fileUri, fileUri));
  }

  /**
   * A tap on the partner's avatar posts an OpenProfileEvent; the view opens the profile.
   */
  private void subscribeAvatarSelected() {
    subscriptions.add(eventBus.ofType(OpenProfileEvent.class)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<OpenProfileEvent>() {
          @Override
          public void onNext(OpenProfileEvent openProfileEvent) {
            if (isViewAttached()) getMvpView().onPartnerAvatarClicked();
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onCompleted() {

          }
        }));
  }
}
