/*
 * Connects the profile-info row holder to its layout. The constructor finds the property and value
 * text views in the row view and stores them on the holder, throwing if either is missing or is
 * not a TextView. unbind later clears both fields.
 */
package rendatia.com.trueallowance.ui.users_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class User_Info_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private User_Info_Adapter.ViewHolder target;

  @UiThread
  public User_Info_Adapter$ViewHolder_ViewBinding(User_Info_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mProperty'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    User_Info_Adapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProperty = null;
    target.mValue = null;
  }
}
