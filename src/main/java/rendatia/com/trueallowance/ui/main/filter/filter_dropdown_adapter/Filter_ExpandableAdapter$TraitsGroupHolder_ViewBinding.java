/*
 * Butter Knife binding for a group header holder: it looks up the title and selection summary
 * views in the header view and nulls them on unbind.
 */
package rendatia.com.trueallowance.ui.main.filter.filter_dropdown_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class Filter_ExpandableAdapter$TraitsGroupHolder_ViewBinding implements Unbinder {
  private Filter_ExpandableAdapter.TraitsGroupHolder target;

  @UiThread
  public Filter_ExpandableAdapter$TraitsGroupHolder_ViewBinding(
      Filter_ExpandableAdapter.TraitsGroupHolder target, View source) {
    this.target = target;

    target.traitsTitle = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'traitsTitle'", TextView.class);
    // Both lookups are required, so the header layout must contain both ids with TextView types or
    // construction throws.
    target.traitsSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'traitsSelected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Filter_ExpandableAdapter.TraitsGroupHolder target = this.target;
    // Unbinding twice throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traitsTitle = null;
    target.traitsSelected = null;
  }
}
