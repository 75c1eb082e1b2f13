/*
 * Links a preset avatar row holder's image field to its view inside the row, and sets it back to
 * null on unbind.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class PresetAvatars_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private PresetAvatars_Adapter.ViewHolder target;

  @UiThread
  public PresetAvatars_Adapter$ViewHolder_ViewBinding(PresetAvatars_Adapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup is required, so a row layout without this id, or with a view of another type
    // there, fails at bind time.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetAvatars_Adapter.ViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
  }
}
