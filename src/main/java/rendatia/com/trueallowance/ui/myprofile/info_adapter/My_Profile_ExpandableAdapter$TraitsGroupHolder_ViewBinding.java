/*
 * Wires a TraitsGroupHolder to its header layout. The constructor looks up the title and
 * selected-value text views by id and assigns them to the holder, failing if either is absent, and
 * unbind nulls both fields along with the stored holder.
 */
package rendatia.com.trueallowance.ui.myprofile.info_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class My_Profile_ExpandableAdapter$TraitsGroupHolder_ViewBinding implements Unbinder {
  private My_Profile_ExpandableAdapter.TraitsGroupHolder target;

  @UiThread
  public My_Profile_ExpandableAdapter$TraitsGroupHolder_ViewBinding(My_Profile_ExpandableAdapter.TraitsGroupHolder target, View source) {
    this.target = target;

    target.traitsTitle = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'traitsTitle'", TextView.class);
    target.traitsSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'traitsSelected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Profile_ExpandableAdapter.TraitsGroupHolder target = this.target;
    // A repeated unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traitsTitle = null;
    target.traitsSelected = null;
  }
}
