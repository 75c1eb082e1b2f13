/*
 * Binds a text message holder. The base binding handles the avatar, then the required message
 * TextView is looked up, throwing if it is missing. Unbind clears it and then calls the base
 * unbind for the avatar.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Chat_Adapter$TextMessageChatViewHolder_ViewBinding extends Chat_Adapter$BaseMessageViewHolder_ViewBinding {
  /**
   * Separate from the base's private target so this class can release its own field.
   */
  private Chat_Adapter.TextMessageChatViewHolder target;

  @UiThread
  public Chat_Adapter$TextMessageChatViewHolder_ViewBinding(Chat_Adapter.TextMessageChatViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    Chat_Adapter.TextMessageChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;

    super.unbind();
  }
}
