/*
 * Looks up the four views of one Nearby_Adapter row by id and stores them in the holder's fields,
 * failing if a view is missing or has another type; unbind sets them back to null.
 */
package rendatia.com.trueallowance.ui.home.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Nearby_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Nearby_Adapter.ViewHolder target;

  @UiThread
  public Nearby_Adapter$ViewHolder_ViewBinding(Nearby_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Nearby_Adapter.ViewHolder target = this.target;
    // Because the first unbind sets target to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mTitle = null;
    target.mLocation = null;
  }
}
