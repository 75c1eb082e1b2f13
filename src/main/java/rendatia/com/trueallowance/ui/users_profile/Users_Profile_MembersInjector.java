/*
 * Fills the injected fields of an existing Users_Profile from five providers: the info adapter,
 * the presenter, the option-picker adapter, the travel adapter and the notification helper. The
 * constructor or the static create method only stores the providers. They are read when
 * injectMembers runs, so every injection asks each provider again for a value.
 */
package rendatia.com.trueallowance.ui.users_profile;

import dagger.MembersInjector;

import rendatia.com.trueallowance.util.DialogOptionAdapter;
import rendatia.com.trueallowance.util.NotificationHelper;

import javax.inject.Provider;

public final class Users_Profile_MembersInjector implements MembersInjector<Users_Profile> {
    private static final boolean assertionsOff = true;

    private final Provider<User_Info_Adapter> infoAdapterProvider;
    private final Provider<Users_Profile_Presenter> presenterProvider;
    private final Provider<DialogOptionAdapter> pickerProvider;
    private final Provider<Users_Profile_Travel_Adapter> travelAdapterProvider;
    private final Provider<NotificationHelper> navigatorProvider;

    public Users_Profile_MembersInjector(Provider<User_Info_Adapter> infoAdapterProvider, Provider<Users_Profile_Presenter> presenterProvider, Provider<DialogOptionAdapter> pickerProvider, Provider<Users_Profile_Travel_Adapter> travelAdapterProvider, Provider<NotificationHelper> navigatorProvider) {
        assert assertionsOff || infoAdapterProvider != null;
        this.infoAdapterProvider = infoAdapterProvider;
        assert assertionsOff || presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert assertionsOff || pickerProvider != null;
        this.pickerProvider = pickerProvider;
        assert assertionsOff || travelAdapterProvider != null;
        this.travelAdapterProvider = travelAdapterProvider;
        assert assertionsOff || navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<Users_Profile> create(Provider<User_Info_Adapter> infoAdapterProvider, Provider<Users_Profile_Presenter> presenterProvider, Provider<DialogOptionAdapter> pickerProvider, Provider<Users_Profile_Travel_Adapter> travelAdapterProvider, Provider<NotificationHelper> navigatorProvider) {
        return new Users_Profile_MembersInjector(infoAdapterProvider, presenterProvider, pickerProvider, travelAdapterProvider, navigatorProvider);
    }

    @Override
    public void injectMembers(Users_Profile instance) {
        // A null target fails at once with NullPointerException, before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in a fixed order, and if a provider throws, the fields after it keep
        // whatever values they had before.
        instance.infoAdapter = infoAdapterProvider.get();
        instance.presenter = presenterProvider.get();
        // The DialogOptionAdapter provider, held as pickerProvider, feeds the field
        // profileOptions, and the NotificationHelper provider, held as navigatorProvider, feeds
        // notificationSender, so the provider and field names do not match.
        instance.profileOptions = pickerProvider.get();
        instance.travelAdapter = travelAdapterProvider.get();
        instance.notificationSender = navigatorProvider.get();
    }
}
