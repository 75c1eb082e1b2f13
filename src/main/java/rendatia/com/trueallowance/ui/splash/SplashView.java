/*
 * Navigation callbacks the splash presenter calls after checking the refreshed session.
 */
package rendatia.com.trueallowance.ui.splash;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface SplashView extends BaseView {

	void navigateToSignIn();
	void navigateToMain(UserProfile user);

}
