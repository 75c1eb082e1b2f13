/*
 * Empty view contract for the complete-profile screen, adding nothing to BaseView.
 */
package rendatia.com.trueallowance.ui.complete_profile;

import rendatia.com.trueallowance.ui.base.BaseView;

public interface CompleteProfileView extends BaseView {

}
