/*
 * Connects a child row view to a SingleCheckTraitsViewHolder. The constructor finds the checkbox
 * and value text views by id and stores them in the holder, and unbind sets both fields back to
 * null. Each lookup is required, so a layout missing either id fails when the holder is bound.
 */
package rendatia.com.trueallowance.ui.wizard.traits.traits_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Traits_ExpandableAdapter$SingleCheckTraitsViewHolder_ViewBinding implements Unbinder {
  private Traits_ExpandableAdapter.SingleCheckTraitsViewHolder target;

  @UiThread
  public Traits_ExpandableAdapter$SingleCheckTraitsViewHolder_ViewBinding(Traits_ExpandableAdapter.SingleCheckTraitsViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckedTextView.class);
    target.traitsTitle = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'traitsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Traits_ExpandableAdapter.SingleCheckTraitsViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.traitsTitle = null;
  }
}
