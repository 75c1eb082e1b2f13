/*
 * Binds an image message holder. The base binding sets the avatar first, then the required message
 * ImageView and the optional uploading label are looked up. Unbind clears these two fields, then
 * lets the base clear the avatar.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Chat_Adapter$ImageMessageChatViewHolder_ViewBinding extends Chat_Adapter$BaseMessageViewHolder_ViewBinding {
  /**
   * Kept separately because the base class's target field is private.
   */
  private Chat_Adapter.ImageMessageChatViewHolder target;

  @UiThread
  public Chat_Adapter$ImageMessageChatViewHolder_ViewBinding(Chat_Adapter.ImageMessageChatViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mMessage'", ImageView.class);
    target.mUploading = Utils.findOptionalViewAsType(source, R.id.tv_uploading, "field 'mUploading'", TextView.class);
  }

  @Override
  public void unbind() {
    Chat_Adapter.ImageMessageChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
    target.mUploading = null;

    super.unbind();
  }
}
