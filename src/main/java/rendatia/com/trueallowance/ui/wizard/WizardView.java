/*
 * Marker view type for the wizard activity; it adds no methods to BaseView.
 */
package rendatia.com.trueallowance.ui.wizard;

import rendatia.com.trueallowance.ui.base.BaseView;

interface WizardView extends BaseView {
}
