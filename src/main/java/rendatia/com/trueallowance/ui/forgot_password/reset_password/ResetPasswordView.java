/*
 * Callbacks that ResetPasswordPresenter makes on its view, on top of BaseView's, for each
 * validation error and for success.
 */
package rendatia.com.trueallowance.ui.forgot_password.reset_password;

import rendatia.com.trueallowance.ui.base.BaseView;

interface ResetPasswordView extends BaseView {

    void showEmptyPasswordError();

    void showEmptyConfirmError();

    void showPasswordMismatch();

    void showSuccess();
}
