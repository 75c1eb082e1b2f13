/*
 * Finds the fragment's recycler view, empty-state text, progress container and refresh layout by
 * id, and writes them into the fields of Newest. unbind sets them back to null. Newest gets this
 * unbinder from ButterKnife.bind in onViewCreated and calls unbind in onDestroyView, after which
 * those fields must not be used. The constructor throws if any id is missing or has the wrong
 * type.
 */
package rendatia.com.trueallowance.ui.home.newest;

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

public class Newest_ViewBinding implements Unbinder {
  private Newest target;

  @UiThread
  public Newest_ViewBinding(Newest target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mEmptyView'", TextView.class);
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBarContainer'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Newest target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mProgressBarContainer = null;
    target.mRefreshLayout = null;
  }
}
