/*
 * Runs the account settings screen. It shows the current user's email, membership state, profile
 * visibility switch and push notification switch, and opens dialogs to change the email or
 * password. In onCreate it binds the views, injects the presenter and preferences, and attaches
 * itself as the presenter's view. Each edit goes to presenter.updateUser with a field tag, and the
 * result comes back through onUserUpdated with the same tag. Deactivation also goes through the
 * presenter, which answers with navigateToSignIn, and onDestroy detaches the presenter. The
 * notification switch is the one setting kept only in local preferences and never passed to the
 * presenter.
 */
package rendatia.com.trueallowance.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.about_us.AboutUs;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.custom_dialogs.UpdateEmail;
import rendatia.com.trueallowance.ui.custom_dialogs.UpdatePassword;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.sign_in.SignIn;
import rendatia.com.trueallowance.util.DialogHelper;

import java.util.HashMap;

import javax.inject.Inject;

public class Settings extends BaseActivity implements SettingsView {

  /**
   * Both dialogs are created once, in the constructor, and reused for every click, so each click
   * shows the same dialog instance again.
   */
  private UpdateEmail updateEmailDialog;
  private UpdatePassword updatePasswordDialog;

  public static Intent getStartIntent(Context context) {
    return new Intent(context, Settings.class);
  }

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.tv_toolbar_title) TextView mToolbarTitle;
  @BindView(R.id.tv_toolbar_subtitle) TextView tvToolbarSubtitle;

  @BindView(R.id.sw_push_notifications) SwitchCompat mPushNotifications;
  @BindView(R.id.sw_hide_profile) SwitchCompat mHideProfile;

  @BindView(R.id.tv_upgreade_membership) TextView mUpgradeMembership;
  @BindView(R.id.tv_email) TextView mEmail;
  @BindView(R.id.tv_password) TextView mPassword;
  @BindView(R.id.upgreade_membership_holder) LinearLayout mGoPremium;
  @BindView(R.id.upgreade_membership_divider) View mUpgreadeMembershipDivider;


  @Inject SettingsPresenter presenter;

  @Inject AppPreferences preferencesHelper;

  public Settings() {
    updateEmailDialog = UpdateEmail.newInstance();
    updatePasswordDialog = UpdatePassword.newInstance();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Binding has to come after setContentView, because it looks the views up in the inflated
    // layout.
    ButterKnife.bind(this);
    // Injection has to come before attachView, because presenter stays null until this call fills
    // it in.
    getComponent().inject(this);
    presenter.attachView(this);

    setupToolbar(mToolbar, true);
    mToolbarTitle.setText(R.string.settings);

    // The email, membership and profile states below are read from the globally stored current
    // user and are not fetched here.
    mEmail.setText(BoilerplateApplication.getCurrentUser().getData().getEmail());

    // Only users whose type is "financially_comfortable" see the membership row, labelled premium
    // or free. For any other type, both the row and its divider are hidden.
    if (BoilerplateApplication.getCurrentUser().getData().getUserType().equals("financially_comfortable")) {
      if (BoilerplateApplication.getCurrentUser().getData().isPremium()) {
        mUpgradeMembership.setText(getString(R.string.premium));
      } else {
        mUpgradeMembership.setText(getString(R.string.free));
      }
    } else {
      mGoPremium.setVisibility(View.GONE);
      mUpgreadeMembershipDivider.setVisibility(View.GONE);

    }

    // The switch means "hide", the stored flag means "display"
    mHideProfile.setChecked(!BoilerplateApplication.getCurrentUser().getData().isDisplayProfile());
    // The listener is added after setChecked, so setting the initial state is not sent as a
    // change.
    mHideProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, String> param = new HashMap<>();
        // The value sent is the inverse of the switch: turning hide on sends display_profile =
        // "false", and turning it off sends "true".
        param.put("display_profile", String.valueOf(!isChecked));
        presenter.updateUser(param, "display_profile");
      }
    });

    // Notifications count as on when no value has been stored yet.
    mPushNotifications.setChecked(
        preferencesHelper.getBoolean("ezyplanet.com.arrangement.data::NOTIFICATIONS", true));
    mPushNotifications.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The choice is written to local preferences only, and no request is made.
            preferencesHelper.putBoolean("ezyplanet.com.arrangement.data::NOTIFICATIONS", isChecked);
          }
        });


  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // detachView also unsubscribes the presenter's pending requests, so their results never reach
    // this destroyed screen.
    presenter.detachView();
  }

  @OnClick(R.id.update_email_holder)
  public void onEmailClicked() {
    updateEmailDialog.show(getSupportFragmentManager(), updateEmailDialog.getDialogName());
    // A new submit listener is set on every click and replaces the one from the previous show.
    updateEmailDialog.setSubmitListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (updateEmailDialog.getValidatedEmail() != null) {
          HashMap<String, String> param = new HashMap<>();
          param.put("email", updateEmailDialog.getValidatedEmail());
          // The tag "email" comes back in onUserUpdated, where it selects the email refresh and
          // its message.
          presenter.updateUser(param, "email");
          updateEmailDialog.dismiss();
        }

      }
    });
  }

  /**
   * Bound to both the holder row and the password text, so tapping either one opens the dialog.
   */
  @OnClick({R.id.update_password_holder , R.id.tv_password})
  public void onPasswordClicked() {
    updatePasswordDialog.show(getSupportFragmentManager(), updatePasswordDialog.getDialogName());
    updatePasswordDialog.setSubmitListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // As for the email, a null password keeps the dialog open and sends nothing.
        if (updatePasswordDialog.getValidatedNewPassword() != null) {
        HashMap<String, String> param = new HashMap<>();
        param.put("password", updatePasswordDialog.getValidatedNewPassword());
        presenter.updateUser(param, "password");
        updatePasswordDialog.dismiss();
        }
      }
    });
  }

  @OnClick(R.id.tv_deactivate_account)
  public void onDeactivateAccountClicked() {
    // There is no direct result here; success arrives later as a navigateToSignIn call.
    presenter.deactivateAccount();
  }

  @OnClick({R.id.tv_upgreade_membership,R.id.upgreade_membership_holder})
  public void onUpgradeMembershipClicked() {
    startActivity(Purchase.createIntent(this));
  }

  @OnClick({R.id.legal_holder , R.id.legal })
  public void onHelpSettings() {
    startActivity(AboutUs.createIntent(this));
  }

  @Override
  public void onUserUpdated(UserProfile userProfile, String field) {
    if (field.equals("email")) {
      mEmail.setText(BoilerplateApplication.getCurrentUser().getData().getEmail());
      DialogHelper.createConfirmDialog(this, getString(R.string.success), getString(R.string.email_changed_success), null).show();
    } else if (field.equals("password")) {
      DialogHelper.createConfirmDialog(this, getString(R.string.success), getString(R.string.password_changed_success), null).show();
    }

  }

  @Override
  public void navigateToSignIn() {
    startActivity(SignIn.createIntent(this));
    // Passing 0 for both animations opens sign-in with no transition. This activity is not
    // finished here.
    overridePendingTransition(0, 0);
  }
}
