/*
 * Binds six views of the Travels screen from its layout into its fields: the list as an
 * EmptyRecyclerView, the empty-state text, the destination and trip-date labels, the progress
 * container and the refresh layout. Every lookup is required, so a missing id or a wrong widget
 * type fails while the binding is built.
 */
package rendatia.com.trueallowance.ui.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

public class Travels_ViewBinding implements Unbinder {
  private Travels target;

  @UiThread
  public Travels_ViewBinding(Travels target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mEmptyView'", TextView.class);
    target.mDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'mDestination'", TextView.class);
    target.mTripDates = Utils.findRequiredViewAsType(source, R.id.tv_trip_date, "field 'mTripDates'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBar'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Travels target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw. Until unbind is called,
    // the binding keeps the Travels instance reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mDestination = null;
    target.mTripDates = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;
  }
}
