/*
 * Connects a section header view to a TraitsGroupHolder. The constructor stores the title and
 * selected-value text views found by id, and unbind nulls them. Both ids must exist in the
 * inflated header layout, or binding fails.
 */
package rendatia.com.trueallowance.ui.wizard.traits.traits_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Traits_ExpandableAdapter$TraitsGroupHolder_ViewBinding implements Unbinder {
  private Traits_ExpandableAdapter.TraitsGroupHolder target;

  @UiThread
  public Traits_ExpandableAdapter$TraitsGroupHolder_ViewBinding(Traits_ExpandableAdapter.TraitsGroupHolder target,
      View source) {
    this.target = target;

    target.traitsTitle = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'traitsTitle'", TextView.class);
    target.traitsSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'traitsSelected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Traits_ExpandableAdapter.TraitsGroupHolder target = this.target;
    // Because target is cleared here, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traitsTitle = null;
    target.traitsSelected = null;
  }
}
