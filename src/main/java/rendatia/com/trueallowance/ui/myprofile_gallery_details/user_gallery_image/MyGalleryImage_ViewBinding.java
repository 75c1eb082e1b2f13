/*
 * ButterKnife binding for MyGalleryImage. The constructor finds the four views in the inflated
 * layout, casts them to their field types and sends mContent's clicks to onAvatarClicked. unbind
 * undoes all of it. The clicked view is kept in contentView so unbind can still remove its
 * listener after the fragment's fields are cleared.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rendatia.com.trueallowance.R;

public class MyGalleryImage_ViewBinding implements Unbinder {
  private MyGalleryImage target;

  private View contentView;

  @UiThread
  public MyGalleryImage_ViewBinding(final MyGalleryImage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.mContent, "field 'mContent' and method 'onAvatarClicked'");
    target.mContent = Utils.castView(view, R.id.mContent, "field 'mContent'", SubsamplingScaleImageView.class);
    contentView = view;
    // The debouncing listener ignores clicks that come in before the first one's handling ends, so
    // a quick double tap opens the preview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBarContainer'", FrameLayout.class);
    target.mUploadProgressContainer = Utils.findRequiredViewAsType(source, R.id.upload_progress_container, "field 'mUploadProgressContainer'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGalleryImage target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mProgressBarContainer = null;
    target.mUploadProgressContainer = null;
    target.mProgress = null;

    // Removing the listener drops the view's hold on the fragment through the anonymous listener.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
