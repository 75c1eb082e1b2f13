/*
 * Callbacks the settings presenter uses to report a finished user update with its field tag, and
 * to send the user to sign-in.
 */
package rendatia.com.trueallowance.ui.settings;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface SettingsView extends BaseView {

  void onUserUpdated(UserProfile userProfile, String field);

  void navigateToSignIn();
}
