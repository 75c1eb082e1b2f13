package rendatia.com.trueallowance;

import java.lang.reflect.Field;
import rendatia.com.trueallowance.data.SocketManager;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.custom_dialogs.LifestyleExplanatoryDialog;
import rendatia.com.trueallowance.ui.custom_dialogs.SettingsDialog;
import rendatia.com.trueallowance.ui.custom_dialogs.TrialDialog;
import rendatia.com.trueallowance.ui.custom_dialogs.UpdateEmail;
import rendatia.com.trueallowance.ui.custom_dialogs.UpdateOccupation;
import rendatia.com.trueallowance.ui.custom_dialogs.UpdatePassword;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

/**
 * The application of the tests (robolectric.properties): Robolectric makes a new application for
 * each test in one class loader, so the statics that the app keeps for its one process are cleared
 * first, as a new process would have them. Glide's instance is dropped without shutting its
 * threads down: a screen of the last test can still start a load when a late answer lands.
 */
public class TestApplication extends BoilerplateApplication {

    @Override public void onCreate() {
        try {
            SocketManager socket = (SocketManager) field(SocketManager.class, "instance").get(null);
            if (socket != null) socket.close();
            field(BoilerplateApplication.class, "appComponent").set(null, null);
            field(BaseActivity.class, "currentUser").set(null, null);
            field(com.bumptech.glide.Glide.class, "glide").set(null, null);
            field(butterknife.internal.DebouncingOnClickListener.class, "enabled").set(null, true);
            for (Class<?> dialog : new Class<?>[] {SettingsDialog.class, TrialDialog.class, UpdateEmail.class,
                    UpdateOccupation.class, UpdatePassword.class, LifestyleExplanatoryDialog.class}) {
                field(dialog, "shown").set(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        My_Profile.profileAttachments.clear();
        Users_Profile.isActive = false;
        super.onCreate();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
