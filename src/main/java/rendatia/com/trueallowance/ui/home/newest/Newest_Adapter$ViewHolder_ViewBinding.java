/*
 * Finds the avatar, username, title and location views of one grid cell by id and stores them in a
 * Newest_Adapter.ViewHolder. unbind nulls those fields again. The constructor throws if an id is
 * missing or has the wrong view type.
 */
package rendatia.com.trueallowance.ui.home.newest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Newest_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Newest_Adapter.ViewHolder target;

  @UiThread
  public Newest_Adapter$ViewHolder_ViewBinding(Newest_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Newest_Adapter.ViewHolder target = this.target;
    // target is cleared before the fields are, so a second unbind call throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mTitle = null;
    target.mLocation = null;
  }
}
