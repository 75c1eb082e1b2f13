/*
 * Assigns UserGalleryPreview's toolbar field from the view with id toolbar under the source view,
 * and clears it on unbind.
 */
package rendatia.com.trueallowance.ui.user_gallery_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class UserGalleryPreview_ViewBinding implements Unbinder {
  private UserGalleryPreview target;

  @UiThread
  public UserGalleryPreview_ViewBinding(UserGalleryPreview target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGalleryPreview target = this.target;
    // target is nulled before the field, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
