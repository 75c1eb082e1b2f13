/*
 * Assigns Hot's four layout views from the inflated fragment view by id, failing with the field
 * name when one is missing or has the wrong type. unbind runs from Hot.onDestroyView through the
 * Unbinder that ButterKnife.bind returned. It nulls those fields so the fragment stops referencing
 * the destroyed view, and a second call throws.
 */
package rendatia.com.trueallowance.ui.home.hot;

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

public class Hot_ViewBinding implements Unbinder {
    private Hot target;

    @UiThread
    public Hot_ViewBinding(Hot target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mEmptyView'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBarContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Hot target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mRefreshLayout = null;
        target.mProgressBarContainer = null;

        this.target = null;
    }
}
