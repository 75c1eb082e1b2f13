/*
 * ButterKnife binding for MyGalleryPreview. The constructor finds the toolbar in the given view
 * and assigns it to the activity, and unbind clears it again.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class MyGalleryPreview_ViewBinding implements Unbinder {
  private MyGalleryPreview target;

  @UiThread
  public MyGalleryPreview_ViewBinding(MyGalleryPreview target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGalleryPreview target = this.target;
    // unbind works once. A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
