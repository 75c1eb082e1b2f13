/*
 * Callbacks SignUpPresenter uses to report each failed check on the sign-up form and to move on to
 * the wizard after login.
 */
package rendatia.com.trueallowance.ui.sign_in.sign_up;

import rendatia.com.trueallowance.ui.base.BaseView;

public interface SignUpView extends BaseView {
    void showEmptyEmailError();
    void showInvalidEmailError();
    void showEmptyPasswordError();
    void showEmptyConfirmPasswordError();
    void showAgeLimitError();
    void showPasswordMismatchError();

    void navigateToWizard();
}
