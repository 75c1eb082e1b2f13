/*
 * Butter Knife binding that fills a child row holder's check view and title view from the inflated
 * row, and clears both again on unbind.
 */
package rendatia.com.trueallowance.ui.main.filter.filter_dropdown_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Filter_ExpandableAdapter$SingleCheckTraitsViewHolder_ViewBinding implements Unbinder {
  private Filter_ExpandableAdapter.SingleCheckTraitsViewHolder target;

  @UiThread
  public Filter_ExpandableAdapter$SingleCheckTraitsViewHolder_ViewBinding(
      Filter_ExpandableAdapter.SingleCheckTraitsViewHolder target, View source) {
    this.target = target;

    // The required lookup throws if the view id is absent or the view is not a CheckedTextView, so
    // a layout mismatch fails when the row is created.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckedTextView.class);
    target.traitsTitle = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'traitsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Filter_ExpandableAdapter.SingleCheckTraitsViewHolder target = this.target;
    // A second unbind call fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the holder's views are no longer referenced
    // afterwards.
    this.target = null;

    target.checkBox = null;
    target.traitsTitle = null;
  }
}
