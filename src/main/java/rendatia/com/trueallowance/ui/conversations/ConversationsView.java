package rendatia.com.trueallowance.ui.conversations;

import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

/**
 * Contract the conversations presenter drives: the thread list, a page of conversations,
 * and a user profile.
 */
interface ConversationsView extends BaseView {

  void showConversations(List<CursorRecord> conversations);

  void showConversationPage(List<Conversation> messages);

    void showUserProfile(UserProfile profile);
}
