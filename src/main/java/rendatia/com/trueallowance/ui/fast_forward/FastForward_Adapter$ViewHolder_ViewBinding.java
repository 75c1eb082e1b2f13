/*
 * Connects the fields of FastForward_Adapter.ViewHolder to the item layout's views through
 * ButterKnife. The constructor looks up the avatar, the category container and the three category
 * icons by id, each as a required view of a fixed type, and unbind sets the same fields back to
 * null.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class FastForward_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FastForward_Adapter.ViewHolder target;

  @UiThread
  public FastForward_Adapter$ViewHolder_ViewBinding(FastForward_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.categories_container, "field 'mCategoriesContainer'", LinearLayout.class);
    target.mDinner = Utils.findRequiredViewAsType(source, R.id.iv_dinnner, "field 'mDinner'", ImageView.class);
    target.mMeet = Utils.findRequiredViewAsType(source, R.id.iv_meet, "field 'mMeet'", ImageView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'mChat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastForward_Adapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mCategoriesContainer = null;
    target.mDinner = null;
    target.mMeet = null;
    target.mChat = null;
  }
}
