/*
 * Finds the seven views of one travel row inside the row's root view and stores them in the
 * ViewHolder's fields, then clears those fields again on unbind. The binding holds its holder only
 * until unbind, which is what lets a second unbind call be detected.
 */
package rendatia.com.trueallowance.ui.myprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class My_Profile_Travel_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private My_Profile_Travel_Adapter.ViewHolder target;

  @UiThread
  public My_Profile_Travel_Adapter$ViewHolder_ViewBinding(My_Profile_Travel_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted field name only labels that error.
    target.mDestinationLabel = Utils.findRequiredViewAsType(source, R.id.tv_destination_lbl, "field 'mDestinationLabel'", TextView.class);
    target.mDatesLbl = Utils.findRequiredViewAsType(source, R.id.tv_dates_lbl, "field 'mDatesLbl'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
    target.mTravelingTo = Utils.findRequiredViewAsType(source, R.id.tv_traveling_to, "field 'mTravelingTo'", TextView.class);
    target.mTravelingFrom = Utils.findRequiredViewAsType(source, R.id.tv_traveling_from, "field 'mTravelingFrom'", TextView.class);
    target.mDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'mDates'", TextView.class);
    target.mLinDetailsRoot = Utils.findRequiredViewAsType(source, R.id.lin_details_root, "field 'mLinDetailsRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Profile_Travel_Adapter.ViewHolder target = this.target;
    // The holder is taken and this.target nulled before the fields are cleared, so a second unbind
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDestinationLabel = null;
    target.mDatesLbl = null;
    target.mDelete = null;
    target.mTravelingTo = null;
    target.mTravelingFrom = null;
    target.mDates = null;
    target.mLinDetailsRoot = null;
  }
}
