/*
 * Binds MyGalleryVideo's three view fields and clears them again. The constructor finds each
 * field's view by id in the source view, requiring it to exist with the given type, and unbind
 * sets them back to null.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import rendatia.com.trueallowance.R;

public class MyGalleryVideo_ViewBinding implements Unbinder {
  private MyGalleryVideo target;

  @UiThread
  public MyGalleryVideo_ViewBinding(MyGalleryVideo target, View source) {
    this.target = target;

    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.exo_overlay, "field 'mProgressContainer'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGalleryVideo target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoPlayerView = null;
    target.mProgressContainer = null;
    target.mProgress = null;
  }
}
