/*
 * Links the PresetAvatars activity's toolbar, title and recycler view fields to views found in a
 * source view, and sets all three back to null on unbind.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class PresetAvatars_ViewBinding implements Unbinder {
  private PresetAvatars target;

  @UiThread
  public PresetAvatars_ViewBinding(PresetAvatars target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails during binding
    // and no field is left unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetAvatars target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
