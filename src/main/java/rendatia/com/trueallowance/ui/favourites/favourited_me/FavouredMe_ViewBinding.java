/*
 * Links a FavouredMe to its inflated layout. The constructor looks up four required views by id
 * and writes them into the fragment's fields, and unbind clears them again. ButterKnife.bind in
 * the fragment's onViewCreated creates this object and returns it as the fragment's Unbinder.
 */
package rendatia.com.trueallowance.ui.favourites.favourited_me;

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

public class FavouredMe_ViewBinding implements Unbinder {
    private FavouredMe target;

    @UiThread
    public FavouredMe_ViewBinding(FavouredMe target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBar'", FrameLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mEmptyView'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavouredMe target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mEmptyView = null;
        target.mRefreshLayout = null;
    }
}
