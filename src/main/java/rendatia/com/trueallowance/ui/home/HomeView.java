/*
 * View type for Home that adds nothing to BaseView.
 */
package rendatia.com.trueallowance.ui.home;

import rendatia.com.trueallowance.ui.base.BaseView;

interface HomeView extends BaseView {
}
