/*
 * Callbacks the presenter uses to say how a report ended.
 */
package rendatia.com.trueallowance.ui.user_gallery_details;

import rendatia.com.trueallowance.ui.base.BaseView;

interface UserGalleryPreviewView extends BaseView {
    void onReportSuccess();

    void onAlreadyReported();
}
