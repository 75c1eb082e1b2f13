/*
 * Connects a travel row's ViewHolder to the views of its inflated layout: the constructor looks up
 * six required views by id and stores each in the matching holder field, and unbind later clears
 * those fields. The quoted field descriptions appear only in the error raised when a required view
 * is missing or has the wrong type. The target is kept until unbind so that the clearing step can
 * reach the same holder.
 */
package rendatia.com.trueallowance.ui.users_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Users_Profile_Travel_Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Users_Profile_Travel_Adapter.ViewHolder target;

    @UiThread
    public Users_Profile_Travel_Adapter$ViewHolder_ViewBinding(Users_Profile_Travel_Adapter.ViewHolder target, View source) {
        this.target = target;

        target.mDestinationLabel = Utils.findRequiredViewAsType(source, R.id.tv_destination_lbl, "field 'mDestinationLabel'", TextView.class);
        target.mDatesLbl = Utils.findRequiredViewAsType(source, R.id.tv_dates_lbl, "field 'mDatesLbl'", TextView.class);
        target.mTravelingTo = Utils.findRequiredViewAsType(source, R.id.tv_traveling_to, "field 'mTravelingTo'", TextView.class);
        target.mTravelingFrom = Utils.findRequiredViewAsType(source, R.id.tv_traveling_from, "field 'mTravelingFrom'", TextView.class);
        target.mDates = Utils.findRequiredViewAsType(source, R.id.tv_dates, "field 'mDates'", TextView.class);
        target.mLinDetailsRoot = Utils.findRequiredViewAsType(source, R.id.lin_details_root, "field 'mLinDetailsRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Users_Profile_Travel_Adapter.ViewHolder target = this.target;
        // A second unbind fails with IllegalStateException; target is cleared before the fields,
        // so each binding is released at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views, so the holder no
        // longer keeps them reachable.
        target.mDestinationLabel = null;
        target.mDatesLbl = null;
        target.mTravelingTo = null;
        target.mTravelingFrom = null;
        target.mDates = null;
        target.mLinDetailsRoot = null;
    }
}
