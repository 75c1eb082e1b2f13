/*
 * Callbacks that MainPresenter uses to push profile, badge, drawer and navigation updates into
 * Main, beyond those of BaseView.
 */
package rendatia.com.trueallowance.ui.main;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.HashMap;

public interface MainView extends BaseView {

  void onProfileLoaded(UserProfile user, boolean shouldLoad);

  void closeDrawer(HashMap<String, Object> params);

  void showUserProfile(UserProfile user);

  void updateBadges(UserProfile user);
}
