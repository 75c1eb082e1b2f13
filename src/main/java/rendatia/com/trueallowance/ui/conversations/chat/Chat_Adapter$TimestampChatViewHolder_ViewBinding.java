/*
 * Binds the required timestamp TextView of a timestamp row and clears it on unbind; a second
 * unbind throws. It has no avatar base binding because the timestamp holder extends
 * RecyclerView.ViewHolder directly.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Chat_Adapter$TimestampChatViewHolder_ViewBinding implements Unbinder {
  private Chat_Adapter.TimestampChatViewHolder target;

  @UiThread
  public Chat_Adapter$TimestampChatViewHolder_ViewBinding(Chat_Adapter.TimestampChatViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks tv_timestamp, so a missing view fails when the holder is created.
    target.mTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'mTimestamp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chat_Adapter.TimestampChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimestamp = null;
  }
}
