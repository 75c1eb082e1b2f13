/*
 * View contract for the preset avatar screen, adding one call that receives the loaded photos.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface PresetAvatarsView extends BaseView {

    void showAvatars(List<Photo> photos);

}
