/*
 * View contract for the upload screen, adding nothing to BaseView.
 */
package rendatia.com.trueallowance.ui.upload;

import rendatia.com.trueallowance.ui.base.BaseView;

public interface UploadView extends BaseView {

}
