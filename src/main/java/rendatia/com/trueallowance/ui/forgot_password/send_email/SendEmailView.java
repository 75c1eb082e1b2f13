/*
 * Screen callbacks for the reset-email presenter, added to BaseView's progress and error calls.
 */
package rendatia.com.trueallowance.ui.forgot_password.send_email;

import rendatia.com.trueallowance.ui.base.BaseView;

interface SendEmailView extends BaseView {
    void showSuccessDialog();
    void showInvalidEmailError();
    void showEmptyEmailError();
}
