/*
 * Finds the four option views in the inflated layout, stores them in the picker's fields and
 * routes their clicks to UploadPicker.onClick. ButterKnife.bind returns this object in
 * onViewCreated, and onDestroy calls its unbind. It keeps its own references to the views so their
 * listeners can still be cleared after the picker's fields are nulled.
 */
package rendatia.com.trueallowance.ui.upload.upload_picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class UploadPicker_ViewBinding implements Unbinder {
  private UploadPicker target;

  private View viewLinVideo;

  private View viewLinImage;

  private View viewLinGallery;

  private View viewLinAvatars;

  @UiThread
  public UploadPicker_ViewBinding(final UploadPicker target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lin_video, "field 'mVideo' and method 'onClick'");
    target.mVideo = Utils.castView(view, R.id.lin_video, "field 'mVideo'", LinearLayout.class);
    viewLinVideo = view;
    // The debouncing listener ignores a click that follows too closely, so a double tap does not
    // launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.lin_image, "field 'mImage'", LinearLayout.class);
    viewLinImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gallery, "field 'mGallery' and method 'onClick'");
    target.mGallery = Utils.castView(view, R.id.lin_gallery, "field 'mGallery'", LinearLayout.class);
    viewLinGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_avatars, "field 'mAvatars' and method 'onClick'");
    target.mAvatars = Utils.castView(view, R.id.lin_avatars, "field 'mAvatars'", LinearLayout.class);
    viewLinAvatars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicker target = this.target;
    // A second unbind throws, so the bindings must be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.mImage = null;
    target.mGallery = null;
    target.mAvatars = null;

    // Removing the listeners stops the views from holding the picker through their click
    // callbacks.
    viewLinVideo.setOnClickListener(null);
    viewLinVideo = null;
    viewLinImage.setOnClickListener(null);
    viewLinImage = null;
    viewLinGallery.setOnClickListener(null);
    viewLinGallery = null;
    viewLinAvatars.setOnClickListener(null);
    viewLinAvatars = null;
  }
}
