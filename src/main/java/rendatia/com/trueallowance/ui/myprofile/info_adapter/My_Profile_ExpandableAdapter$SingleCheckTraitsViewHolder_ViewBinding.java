/*
 * Wires a SingleCheckTraitsViewHolder to its layout. The constructor finds the checkbox and the
 * title by id in the item view and stores them in the holder's fields, and unbind releases them.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type, so the layout
 * must contain both ids with matching widget types.
 */
package rendatia.com.trueallowance.ui.myprofile.info_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class My_Profile_ExpandableAdapter$SingleCheckTraitsViewHolder_ViewBinding implements Unbinder {
  private My_Profile_ExpandableAdapter.SingleCheckTraitsViewHolder target;

  @UiThread
  public My_Profile_ExpandableAdapter$SingleCheckTraitsViewHolder_ViewBinding(My_Profile_ExpandableAdapter.SingleCheckTraitsViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckedTextView.class);
    target.traitsTitle = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'traitsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Profile_ExpandableAdapter.SingleCheckTraitsViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.traitsTitle = null;
  }
}
