/*
 * Finds the four views by id in the given root, casts each one to its field's type and assigns it
 * to the fragment. It also wires the request button to requestAccess. unbind clears those fields
 * and the button's click listener; it works only once.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import rendatia.com.trueallowance.R;

public class UserGalleryVideo_ViewBinding implements Unbinder {
  private UserGalleryVideo target;

  /**
   * The button view is kept so that unbind can remove its click listener.
   */
  private View btnRequestAccessView;

  @UiThread
  public UserGalleryVideo_ViewBinding(final UserGalleryVideo target, View source) {
    this.target = target;

    View view;
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.mPrivateContainer = Utils.findRequiredViewAsType(source, R.id.exo_overlay, "field 'mPrivateContainer'", FrameLayout.class);
    target.mRequestAccessLbl = Utils.findRequiredViewAsType(source, R.id.tv_requestAccess_lbl, "field 'mRequestAccessLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_access, "field 'btnRequestAccess' and method 'requestAccess'");
    target.btnRequestAccess = Utils.castView(view, R.id.btn_request_access, "field 'btnRequestAccess'", Button.class);
    btnRequestAccessView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAccess();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGalleryVideo target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoPlayerView = null;
    target.mPrivateContainer = null;
    target.mRequestAccessLbl = null;
    target.btnRequestAccess = null;

    btnRequestAccessView.setOnClickListener(null);
    btnRequestAccessView = null;
  }
}
