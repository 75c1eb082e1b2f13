/*
 * Attaches the toolbar, toolbar title and RecyclerView of a Purchase activity from its layout, and
 * detaches them on unbind. The activity uses all three in onCreate right after ButterKnife.bind.
 */
package rendatia.com.trueallowance.ui.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Purchase_ViewBinding implements Unbinder {
  private Purchase target;

  @UiThread
  public Purchase_ViewBinding(Purchase target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks any of these ids or holds a view of another class
    // there.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Purchase target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
