/*
 * Contract the presenter uses to hand the finished result intent back to the picker.
 */
package rendatia.com.trueallowance.ui.upload.upload_picker;

import android.content.Intent;

import rendatia.com.trueallowance.ui.base.BaseView;

public interface UploadPickerView extends BaseView {

    void returnResult(Intent result);
}
