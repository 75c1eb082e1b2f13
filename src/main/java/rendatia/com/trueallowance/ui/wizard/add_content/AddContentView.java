/*
 * Declares what a presenter can report to a content-editing view: required and too-long field
 * errors, plus notices when content or a preset avatar is saved.
 */
package rendatia.com.trueallowance.ui.wizard.add_content;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface AddContentView extends BaseView {

    void showPerfectRelationshipTooLong();

    void onContentSaved(UserProfile user);

    void showHeaderRequired();

    void onPresetAvatarSaved();

    void showAboutTooLong();

    void showHeaderTooLong();
}
