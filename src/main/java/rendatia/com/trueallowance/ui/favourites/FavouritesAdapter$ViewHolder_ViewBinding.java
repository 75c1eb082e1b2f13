/*
 * Binds the five views of a favourites list row into a FavouritesAdapter.ViewHolder and clears
 * them again. The constructor looks up each id in the row view and fails if one is missing or of
 * the wrong type. unbind nulls the same fields and may be called only once.
 */
package rendatia.com.trueallowance.ui.favourites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class FavouritesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavouritesAdapter.ViewHolder target;

  @UiThread
  public FavouritesAdapter$ViewHolder_ViewBinding(FavouritesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description goes into the error message when the id is missing from the
    // layout or the view has another type.
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mOnline'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_liner, "field 'mTitle'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritesAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently, which shows the binding was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.mOnline = null;
    target.mAvatar = null;
    target.mUsername = null;
    target.mTitle = null;
    target.mLocation = null;
  }
}
