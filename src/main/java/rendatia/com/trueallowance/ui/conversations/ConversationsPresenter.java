package rendatia.com.trueallowance.ui.conversations;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.event.ConversationEvent;
import rendatia.com.trueallowance.data.bus.event.CountEvent;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.i;

/**
 * Presenter for the conversation list. Every stream is added to subscriptions. The
 * ConversationEvent stream starts in the constructor; the CountEvent stream starts on each
 * attachView.
 */
public class ConversationsPresenter extends BasePresenter<ConversationsView> {

  private DataManager dataManager;
  private rx.g.b_2 subscriptions;
  private RxBus localRepository;

  @Inject
  ConversationsPresenter(DataManager dataManager, RxBus localRepository) {
    this.dataManager = dataManager;
    subscriptions = new rx.g.b_2();
    this.localRepository = localRepository;
    // This stream exists from construction, before any view is attached, and is never re-added by
    // attachView.
    subscribeUserBlocked();
  }

  @Override
  public void attachView(ConversationsView mvpView) {
    super.attachView(mvpView);
    // Each attach adds another CountEvent stream to the same subscriptions container.
    subscribeConversationSelected();
  }

  @Override
  public void detachView() {
    super.detachView();
    // This covers the constructor's ConversationEvent stream as well; a later attachView re-adds
    // only the CountEvent one.
    if (subscriptions != null) subscriptions.n_();
  }

  void loadConversations() {
    subscriptions.a(dataManager.getLocalThreads()
        .b(rx.f.a_2.c())
        .a(rx.a.b.a_2.a())
        .b(new i<List<CursorRecord>>() {
          @Override
          public void a_(List<CursorRecord> records) {
            getMvpView().showConversations(records);
          }

          @Override
          public void a(Throwable e) {

          }

          @Override
          public void B_() {

          }
        }));

  }

  /**
   * Progress is shown first; both the result path and the error path hide it again.
   */
  void loadMessages(int conversationId) {
    getMvpView().showProgress();
    subscriptions.a(dataManager.loadMatches(conversationId)
        .b(rx.f.a_2.c())
        .a(rx.a.b.a_2.a())
        .b(new i<List<Conversation>>() {
          @Override
          public void a_(List<Conversation> matches) {
            getMvpView().hideProgress();
            getMvpView().showMessages(matches);
          }

          @Override
          public void a(Throwable e) {
            getMvpView().hideProgress();
            getMvpView().showError(e);
          }

          @Override
          public void B_() {

          }
        }));
  }

  /**
   * Reached from a ConversationEvent, using the id of the conversation it carries.
   */
  void blockUser(int conversationId) {
    getMvpView().showProgress();
    subscriptions.a(dataManager.deleteMatch(conversationId)
        .b(rx.f.a_2.c())
        .a(rx.a.b.a_2.a())
        .b(new i<Void>() {
          @Override
          public void a_(Void aVoid) {
            getMvpView().hideProgress();
          }

          @Override
          public void a(Throwable e) {
            getMvpView().hideProgress();
            getMvpView().showError(e);
          }

          @Override
          public void B_() {

          }
        }));
  }

  private void subscribeConversationSelected() {
    subscriptions.a(localRepository.ofType(CountEvent.class)
        .b(rx.f.a_2.c())
        .a(rx.a.b.a_2.a())
        .b(new i<CountEvent>() {
          @Override
          public void a(Throwable e) {
            getMvpView().showError(e);
          }

          @Override
          public void a_(CountEvent countEvent) {
            // The count carried by a CountEvent is used as the user id.
            loadProfile(countEvent.getCount());
          }

          @Override
          public void B_() {

          }
        }));
  }

  private void subscribeUserBlocked() {
    subscriptions.a(localRepository.ofType(ConversationEvent.class)
        .b(rx.f.a_2.c())
        .a(rx.a.b.a_2.a())
        .b(new i<ConversationEvent>() {
          @Override
          public void a(Throwable e) {
            getMvpView().showError(e);
          }

          @Override
          public void a_(ConversationEvent conversationEvent) {
            blockUser(conversationEvent.getConversation().getId());
          }

          @Override
          public void B_() {

          }
        }));
  }

  public void loadProfile(int userId) {
    // With no view attached, nothing is requested, so CountEvents arriving then are dropped.
    if (!isViewAttached()) return;
    subscriptions.a(dataManager.setFavorite(userId, false)
        .b(rx.f.a_2.c())
        .a(rx.a.b.a_2.a())
        .b(new i<UserProfile>() {
          @Override
          public void a_(UserProfile result) {
            getMvpView().showUserProfile(result);
          }

          @Override
          public void a(Throwable e) {
            getMvpView().showError(e);
          }

          @Override
          public void B_() {

          }
        }));
  }
}
