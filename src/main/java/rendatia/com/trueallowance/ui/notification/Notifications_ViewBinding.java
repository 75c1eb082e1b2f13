/*
 * Connects the notifications activity to its six layout views by id and disconnects them again.
 * The constructor finds each view in the given root and checks its class, failing on a missing or
 * mistyped view, so binding must happen after the layout is set. unbind nulls the same six fields
 * and may be called only once.
 */
package rendatia.com.trueallowance.ui.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

public class Notifications_ViewBinding implements Unbinder {
    private Notifications target;

    @UiThread
    public Notifications_ViewBinding(Notifications target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mEmptyView'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBar'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Notifications target = this.target;
        // Guards against a second unbind, which would otherwise find nothing to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means this binding no longer holds the activity.
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mRefreshLayout = null;
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mProgressBar = null;
    }
}
