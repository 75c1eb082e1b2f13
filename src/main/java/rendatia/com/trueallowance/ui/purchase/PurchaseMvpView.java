/*
 * View contract for the purchase screen that adds nothing to BaseView.
 */
package rendatia.com.trueallowance.ui.purchase;

import rendatia.com.trueallowance.ui.base.BaseView;

public interface PurchaseMvpView extends BaseView {

}
