/*
 * Binds the fragment's two grid fields to the public and private RecyclerViews by id, and clears
 * both on unbind.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class UploadPreviews_ViewBinding implements Unbinder {
  private UploadPreviews target;

  @UiThread
  public UploadPreviews_ViewBinding(UploadPreviews target,
                                       View source) {
    this.target = target;

    // Throws if either id is missing from the inflated layout or is not a RecyclerView.
    target.mPublicGallery = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'mPublicGallery'", RecyclerView.class);
    target.mPrivateGallery = Utils.findRequiredViewAsType(source, R.id.rv_private, "field 'mPrivateGallery'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPreviews target = this.target;
    // A second unbind fails instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublicGallery = null;
    target.mPrivateGallery = null;
  }
}
