/*
 * Looks up a travel row's clear icon and location text by id and assigns them to the holder,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package rendatia.com.trueallowance.ui.add_travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class AddTravel_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private AddTravel_Adapter.ViewHolder target;

  @UiThread
  public AddTravel_Adapter$ViewHolder_ViewBinding(AddTravel_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mClose'", ImageView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTravel_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here marks the bindings as cleared for the check above.
    this.target = null;

    target.mClose = null;
    target.mLocation = null;
  }
}
