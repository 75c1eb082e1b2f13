/*
 * Binds the nine view fields of a conversation row holder to the views in its row layout. The
 * constructor looks up each id in source as a required view of the given type, so a missing or
 * mismatched id fails at bind time with an error that names the field. No click listeners are set
 * here; the adapter sets them in bindViewHolder. unbind may run once.
 */
package rendatia.com.trueallowance.ui.conversations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import rendatia.com.trueallowance.R;

public class Conversations_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Conversations_Adapter.ViewHolder target;

  @UiThread
  public Conversations_Adapter$ViewHolder_ViewBinding(Conversations_Adapter.ViewHolder target,
      View source) {
    // target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mContentHolder = Utils.findRequiredViewAsType(source, R.id.lin_conent_holder, "field 'mContentHolder'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'mLastMessage'", TextView.class);
    target.mTimeAgo = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'mTimeAgo'", TextView.class);
    target.mNewMessages = Utils.findRequiredViewAsType(source, R.id.badge_new_messages, "field 'mNewMessages'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mOnline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Conversations_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws IllegalStateException.
    this.target = null;

    // Every bound field is set back to null so the holder no longer keeps the row's views.
    target.mSwipeLayout = null;
    target.mContentHolder = null;
    target.mAvatar = null;
    target.mUsername = null;
    target.mLastMessage = null;
    target.mTimeAgo = null;
    target.mNewMessages = null;
    target.mDelete = null;
    target.mOnline = null;
  }
}
