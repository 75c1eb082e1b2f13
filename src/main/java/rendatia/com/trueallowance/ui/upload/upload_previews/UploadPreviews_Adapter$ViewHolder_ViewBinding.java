/*
 * Binds an adapter ViewHolder's delete icon, image and status label to views in the item layout,
 * looked up by id. unbind clears all three fields and allows only one call.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class UploadPreviews_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadPreviews_Adapter.ViewHolder target;

  @UiThread
  public UploadPreviews_Adapter$ViewHolder_ViewBinding(UploadPreviews_Adapter.ViewHolder target,
                                                         View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that message.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUploading = Utils.findRequiredViewAsType(source, R.id.tv_uploading, "field 'mUploading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPreviews_Adapter.ViewHolder target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mAvatar = null;
    target.mUploading = null;
  }
}
