/*
 * Binds the required request-access TextView of an access row and clears it on unbind, throwing if
 * the layout lacks it. It implements Unbinder directly because the access holder has no avatar
 * base binding.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Chat_Adapter$RequestAccessChatViewHolder_ViewBinding implements Unbinder {
  private Chat_Adapter.RequestAccessChatViewHolder target;

  @UiThread
  public Chat_Adapter$RequestAccessChatViewHolder_ViewBinding(Chat_Adapter.RequestAccessChatViewHolder target,
      View source) {
    this.target = target;

    target.mRequestAccess = Utils.findRequiredViewAsType(source, R.id.tv_requestAccess, "field 'mRequestAccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chat_Adapter.RequestAccessChatViewHolder target = this.target;
    // Nulling the target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestAccess = null;
  }
}
