/*
 * Binds a SettingsDialog to its inflated layout. The constructor looks up seven required views by
 * id. Five become TextView fields and one becomes a LinearLayout field, and those six all send
 * their clicks to the target's single onViewClicked(View) handler. The seventh is a TextView field
 * with no listener. unbind() reverses this by clearing the target's fields and detaching every
 * listener; it nulls target, so it can succeed only once per binding.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class SettingsDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  private SettingsDialog target;

  /**
   * The clickable views are kept here as well as on the target, so unbind() can still reach them
   * after it has nulled the target's fields.
   */
  private View editProfileView;

  private View favouritesView;

  private View uploadView;

  private View settingsView;

  private View logoutView;

  private View notificationHolderView;

  @UiThread
  public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, using this description in its
    // message. castView then checks the view against TextView.
    view = Utils.findRequiredView(source, R.id.edit_profile, "field 'editProfile' and method 'onViewClicked'");
    target.editProfile = Utils.castView(view, R.id.edit_profile, "field 'editProfile'", TextView.class);
    editProfileView = view;
    // DebouncingOnClickListener ignores further clicks until a posted task re-enables it, so a
    // rapid double tap reaches onViewClicked once. Every clickable view passes itself as v, so the
    // target must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favourites, "field 'favourites' and method 'onViewClicked'");
    target.favourites = Utils.castView(view, R.id.favourites, "field 'favourites'", TextView.class);
    favouritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onViewClicked'");
    target.settings = Utils.castView(view, R.id.settings, "field 'settings'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // notifications gets a field but no click listener, so it has no View field here and unbind()
    // only nulls it.
    target.mNotifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'mNotifications'", TextView.class);
    // The notification_hodler id is used as spelled in the layout; renaming it there means
    // changing both lookups here.
    view = Utils.findRequiredView(source, R.id.notification_hodler, "field 'mNotificationHolder' and method 'onViewClicked'");
    target.mNotificationHolder = Utils.castView(view, R.id.notification_hodler, "field 'mNotificationHolder'", LinearLayout.class);
    notificationHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDialog target = this.target;
    // Reached on a second unbind(), because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the old view hierarchy.
    target.editProfile = null;
    target.favourites = null;
    target.upload = null;
    target.settings = null;
    target.logout = null;
    target.mNotifications = null;
    target.mNotificationHolder = null;

    // The anonymous listeners capture target, so they are removed before the views are dropped.
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    favouritesView.setOnClickListener(null);
    favouritesView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    notificationHolderView.setOnClickListener(null);
    notificationHolderView = null;
  }
}
