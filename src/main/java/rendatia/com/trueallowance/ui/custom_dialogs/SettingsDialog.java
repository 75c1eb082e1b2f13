/*
 * Account menu dialog. onViewCreated binds the views with ButterKnife and fills the notification
 * count from the stored current user. Each click in onViewClicked opens the chosen screen or logs
 * out, then dismisses the menu. A static flag, set on view creation and cleared on dismiss, is
 * what isShowSuppressed reports. The ButterKnife bindings are released in onDestroyView.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseDialogFragment;
import rendatia.com.trueallowance.ui.edit_profile.EditProfile;
import rendatia.com.trueallowance.ui.favourites.Favourites;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.notification.Notifications;
import rendatia.com.trueallowance.ui.settings.Settings;
import rendatia.com.trueallowance.ui.upload.Upload;

/**
 * Account menu: edit profile, favourites, upload, settings, notifications with their unseen count,
 * and log out.
 */
public class SettingsDialog extends BaseDialogFragment {
    // Set while this dialog's view is created, cleared on dismiss
    private static boolean shown;

    @BindView(R.id.edit_profile)
    TextView editProfile;
    @BindView(R.id.favourites)
    TextView favourites;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.settings)
    TextView settings;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.notifications)
    TextView mNotifications;
    /**
     * The clickable row around the count; a click anywhere on it opens notifications.
     */
    @BindView(R.id.notification_hodler)
    LinearLayout mNotificationHolder;

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;

    public static SettingsDialog newInstance() {
        Bundle bundle = new Bundle();
        SettingsDialog fragment = new SettingsDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding has to come first because the badge code below writes to mNotifications.
        unbinder = ButterKnife.bind(this, view);
        shown = true;
        UserProfile user = BoilerplateApplication.getCurrentUser();
        // The count shows only when the user, their stats and a positive badge count all exist.
        // For example, a count of 3 shows "3", while a count of 0, missing stats or no signed-in
        // user hides the text.
        if (user != null && user.getStats() != null && user.getStats().getProfileBadgeCount() > 0) {
            mNotifications.setText(String.valueOf(user.getStats().getProfileBadgeCount()));
        } else {
            mNotifications.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.edit_profile, R.id.favourites, R.id.upload, R.id.settings, R.id.logout, R.id.notification_hodler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_profile:
                // Every case starts its screen from the base class's activity field, so that field
                // has to be set while the menu is open.
                startActivity(new Intent(activity, EditProfile.class));
                break;
            case R.id.favourites:
                startActivity(Favourites.from(activity));
                break;
            case R.id.upload:
                startActivity(Upload.createIntent(activity));
                break;
            case R.id.settings:
                startActivity(Settings.getStartIntent(activity));
                break;
            case R.id.notification_hodler:
                startActivity(Notifications.newIntent(activity));
                break;
            case R.id.logout:
                // Only My profile shows this menu; its presenter unregisters the device and clears the account.
                ((My_Profile) activity).logOut();
                break;
        }
        // Runs after every case, logout included, so the menu closes whatever entry was picked.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the flag makes isShowSuppressed report false again for the next show.
        shown = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The simple class name, which My_Profile passes as the fragment tag when it shows this
     * dialog.
     */
    public String getDialogName() {
        return getClass().getSimpleName();
    }

    @Override
    protected boolean isShowSuppressed() {
        return shown;
    }
}
