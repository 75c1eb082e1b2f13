/*
 * Connects a Travels_Adapter row holder to its inflated layout. The constructor looks up eleven
 * child views by id and stores each one, cast to its widget type, in the matching holder field;
 * unbind nulls those same fields. Each lookup is required, so a layout that lacks one of these
 * ids, or holds a different widget type there, fails when the binding is built rather than on
 * first use. The binding keeps a reference to the holder until unbind is called.
 */
package rendatia.com.trueallowance.ui.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Travels_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Travels_Adapter.ViewHolder target;

  @UiThread
  public Travels_Adapter$ViewHolder_ViewBinding(Travels_Adapter.ViewHolder target, View source) {
    // Each string argument names the field in the failure message when its view is missing or has
    // the wrong type.
    this.target = target;

    target.mOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mOnline'", ImageView.class);
    target.mTravelingToLbl = Utils.findRequiredViewAsType(source, R.id.tv_traveling_to_lbl, "field 'mTravelingToLbl'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mMessage'", ImageView.class);
    target.mTravelingTo = Utils.findRequiredViewAsType(source, R.id.tv_traveling_to, "field 'mTravelingTo'", TextView.class);
    target.mTravelingFrom = Utils.findRequiredViewAsType(source, R.id.tv_traveling_from, "field 'mTravelingFrom'", TextView.class);
    target.mDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'mDates'", TextView.class);
    target.mLinDetailsRoot = Utils.findRequiredViewAsType(source, R.id.lin_details_root, "field 'mLinDetailsRoot'", LinearLayout.class);
    target.mDatesLbl = Utils.findRequiredViewAsType(source, R.id.tv_dates_lbl, "field 'mDatesLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Travels_Adapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    // CallSuper requires any subclass that overrides unbind to call this version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnline = null;
    target.mTravelingToLbl = null;
    target.mAvatar = null;
    target.mDate = null;
    target.mLocation = null;
    target.mMessage = null;
    target.mTravelingTo = null;
    target.mTravelingFrom = null;
    target.mDates = null;
    target.mLinDetailsRoot = null;
    target.mDatesLbl = null;
  }
}
