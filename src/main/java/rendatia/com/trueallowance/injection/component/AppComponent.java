/*
 * Root singleton Dagger component built from ApplicationModule. Its five provision methods are the
 * only objects it hands to dependent components such as ConfigPersistentComponent, and its three
 * inject methods fill the @Inject members of the background services. Singleton-scoped objects
 * exist once per instance of this component, so two instances would hold separate DataManager and
 * RxBus copies.
 */
package rendatia.com.trueallowance.injection.component;

import com.google.gson.Gson;

import dagger.Component;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.FirebaseInstanceIDService;
import rendatia.com.trueallowance.data.MyFirebaseMessagingService;
import rendatia.com.trueallowance.data.SyncService;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.injection.module.ApplicationModule;
import rendatia.com.trueallowance.util.NotificationHelper;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface AppComponent {
    AppPreferences getPreferencesHelper();
    DataManager getDataManager();
    RxBus getRxBus();
    Gson getGson();
    NotificationHelper getNotificationHelper();

    void inject(SyncService service);
    void inject(MyFirebaseMessagingService service);
    void inject(FirebaseInstanceIDService service);
}
