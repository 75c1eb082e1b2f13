/*
 * Wires Main's views to its @BindView fields and the complete-profile click to
 * onCompleteProfileClicked, and unbind undoes all of it. The constructor looks up each view by id
 * in source. Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, so
 * the layout and the fields must match.
 */
package rendatia.com.trueallowance.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import rendatia.com.trueallowance.R;

public class Main_ViewBinding implements Unbinder {
  private Main target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131296390;

  @UiThread
  public Main_ViewBinding(final Main target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", AHBottomNavigation.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", FrameLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.complete_your_profile, "field 'mCompleteYourProfile' and method 'onCompleteProfileClicked'");
    target.mCompleteYourProfile = Utils.castView(view, R.id.complete_your_profile, "field 'mCompleteYourProfile'", LinearLayout.class);
    view2131296390 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens CompleteProfile
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteProfileClicked();
      }
    });
    target.mProfilePercentage = Utils.findRequiredViewAsType(source, R.id.tv_profile_percentage, "field 'mProfilePercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is cleared on the first; the fields are nulled so Main
    // holds no view references afterwards.
    Main target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBottomBar = null;
    target.mToolbarTitle = null;
    target.mDrawerLayout = null;
    target.mNavigation = null;
    target.mContent = null;
    target.mCompleteYourProfile = null;
    target.mProfilePercentage = null;

    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
