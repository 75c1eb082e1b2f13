/*
 * Connects Splash's image field to the R.id.content view inside the given root, failing if that
 * view is missing or is not an ImageView. unbind clears both the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package rendatia.com.trueallowance.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Splash_ViewBinding implements Unbinder {
  private Splash target;

  @UiThread
  public Splash_ViewBinding(Splash target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
