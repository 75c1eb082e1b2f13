/*
 * Screen callbacks LoginPresenter uses beyond BaseView: empty-field errors and navigation.
 */
package rendatia.com.trueallowance.ui.sign_in.login;

import rendatia.com.trueallowance.ui.base.BaseView;

public interface LoginView extends BaseView {
  void showEmptyUsernameError();

  void navigateToMain();

  void showEmptyPasswordError();
}
