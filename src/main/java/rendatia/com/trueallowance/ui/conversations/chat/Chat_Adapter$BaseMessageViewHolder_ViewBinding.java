/*
 * Binds a message holder's optional avatar ImageView from its view, leaving it null when the
 * layout has no iv_avatar, and clears it on unbind.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Chat_Adapter$BaseMessageViewHolder_ViewBinding implements Unbinder {
  private Chat_Adapter.BaseMessageViewHolder target;

  @UiThread
  public Chat_Adapter$BaseMessageViewHolder_ViewBinding(Chat_Adapter.BaseMessageViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chat_Adapter.BaseMessageViewHolder target = this.target;
    // A second unbind throws because the first one nulled the target; subclasses clear their own
    // fields before calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
  }
}
