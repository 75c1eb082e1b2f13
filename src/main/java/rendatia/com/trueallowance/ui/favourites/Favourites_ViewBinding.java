/*
 * Binds the Favourites activity's toolbar, title, pager and tab layout from its root view, then
 * clears them on unbind. Each lookup fails at once if its id is missing or has another type.
 * unbind can run only once.
 */
package rendatia.com.trueallowance.ui.favourites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Favourites_ViewBinding implements Unbinder {
  private Favourites target;

  @UiThread
  public Favourites_ViewBinding(Favourites target, View source) {
    this.target = target;

    // The quoted field names appear in the failure message, which helps trace a layout that lacks
    // the id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Favourites target = this.target;
    // A repeated unbind throws instead of doing nothing, which shows the activity's views were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
