/*
 * Binds the fragment's annotated fields to views in the inflated layout and wires its two click
 * handlers, and unbind undoes all of it. Each required lookup throws if the id is missing or the
 * view has the wrong type, and the message names the field. The fragment keeps the returned
 * Unbinder and calls it in onDestroyView.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rendatia.com.trueallowance.R;

public class UserGalleryImage_ViewBinding implements Unbinder {
  private UserGalleryImage target;

  /**
   * The views that carry click listeners are kept here so that unbind can remove the listeners
   * after the fragment's fields are cleared.
   */
  private View view2131296563;
  private View view2131296349;

  @UiThread
  public UserGalleryImage_ViewBinding(final UserGalleryImage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mContent, "field 'mContent' and method 'onAvatarClicked'");
    target.mContent = Utils.castView(view, R.id.mContent, "field 'mContent'", SubsamplingScaleImageView.class);
    view2131296563 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    target.mPrivateContainer = Utils.findRequiredViewAsType(source, R.id.request_access_container, "field 'mPrivateContainer'", FrameLayout.class);
    target.mRequestAccessLbl = Utils.findRequiredViewAsType(source, R.id.tv_requestAccess_lbl, "field 'mRequestAccessLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_access, "field 'btnRequestAccess' and method 'requestAccess'");
    target.btnRequestAccess = Utils.castView(view, R.id.btn_request_access, "field 'btnRequestAccess'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAccess();
      }
    });
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBarContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGalleryImage target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's Glide callbacks test for these null fields when a bitmap arrives after the
    // view is gone.
    target.mContent = null;
    target.mPrivateContainer = null;
    target.mRequestAccessLbl = null;
    target.btnRequestAccess = null;
    target.mProgressBarContainer = null;

    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
