package rendatia.com.trueallowance.ui.conversations.chat;

import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.Message_Local;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

/**
 * Contract the chat presenter drives: the synced and local messages of one conversation, its
 * details, the partner's profile and the results of the request-access, block and report actions.
 */
interface ChatView extends BaseView {

  /**
   * history is true for the first load up to now and false for an older page.
   */
  void showMessages(List<Message> messages, boolean history);

  void showLocalMessages(List<Message_Local> messages);

  void showConversation(Conversation conversation);

  void onAccessRequestAnswered(Void response);

  void onUserBlocked();

  void onUserReported();

  /**
   * appointment true means the profile screen should open.
   */
  void showUser(UserProfile profile, boolean appointment);

  void onPartnerAvatarClicked();
}
