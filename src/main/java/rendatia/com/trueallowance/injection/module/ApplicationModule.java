/*
 * Dagger module built once from the Application. The constructor makes a single configured Gson.
 * The provide methods return the application (both as itself and as the @ApplicationContext
 * Context), that Gson, and an ApiService built with it, so network parsing and other Gson users
 * share one configuration.
 */
package rendatia.com.trueallowance.injection.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import rendatia.com.trueallowance.data.api.ApiService;
import rendatia.com.trueallowance.injection.ApplicationContext;
import rendatia.com.trueallowance.util.GsonAdapterFactory;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    protected final Application application;
    protected final Gson gson;

    public ApplicationModule(Application application) {
        this.application = application;

        // The pattern quotes T and Z, so Z is matched as literal text and not as a zone;
        // SimpleDateFormat then reads and writes times in the device's default time zone.
        this.gson = new GsonBuilder().registerTypeAdapterFactory(GsonAdapterFactory.create()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return gson;
    }

    @Provides
    @Singleton
    ApiService provideJsonDatabase() {
        // Each call builds a new ApiService; the single instance comes from the DoubleCheck
        // wrapper in DaggerAppComponent, not from this method.
        return ApiService.ServiceFactory.create(gson);
    }
}
