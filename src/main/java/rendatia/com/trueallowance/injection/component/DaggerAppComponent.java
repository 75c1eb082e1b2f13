/*
 * Implements AppComponent by wiring a graph of providers once, at construction. Builder takes the
 * required ApplicationModule, and build() hands it to the constructor. The constructor calls
 * initialize(), which creates every provider in dependency order and wraps most of them in
 * DoubleCheck so each yields one shared instance for the life of this component. The getters and
 * inject methods then only read those stored providers and members injectors. No object is created
 * until a get() or injectMembers call first reaches a provider.
 */
package rendatia.com.trueallowance.injection.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.DataManager_Factory;
import rendatia.com.trueallowance.data.FirebaseInstanceIDService;
import rendatia.com.trueallowance.data.FirebaseInstanceIdService_MembersInjector;
import rendatia.com.trueallowance.data.MyFirebaseMessagingService;
import rendatia.com.trueallowance.data.MyFirebaseMessagingService_MembersInjector;
import rendatia.com.trueallowance.data.SyncService;
import rendatia.com.trueallowance.data.SyncService_MembersInjector;
import rendatia.com.trueallowance.data.api.ApiService;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.local.AppPreferencesFactory;
import rendatia.com.trueallowance.data.local.ChatDbHelper;
import rendatia.com.trueallowance.data.local.ChatDbHelperFactory;
import rendatia.com.trueallowance.data.local.ChatStore;
import rendatia.com.trueallowance.data.local.ChatStoreFactory;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.bus.RxBusFactory;
import rendatia.com.trueallowance.injection.module.ApplicationModule;
import rendatia.com.trueallowance.injection.module.ApplicationModuleProvideApplicationContextFactory;
import rendatia.com.trueallowance.injection.module.ApplicationModuleProvideApplicationFactory;
import rendatia.com.trueallowance.injection.module.ApplicationModuleProvideGsonFactory;
import rendatia.com.trueallowance.injection.module.ApplicationModuleProvideJsonDatabaseFactory;
import rendatia.com.trueallowance.util.NotificationHelper;
import rendatia.com.trueallowance.util.NotificationHelperFactory;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private static final boolean assertionsOff;
  private Provider<Application> application;
  private Provider<AppPreferences> preferencesHelper;
  private Provider<ChatDbHelper> appPreferences;
  private Provider<ChatStore> preferencesStore;
  private Provider<RxBus> apiService;
  private Provider<Gson> gson;
  private Provider<DataManager> dataManager;
  private Provider<NotificationHelper> networkUtils;
  private Provider<Context> context;
  private Provider<ApiService> jsonDatabase;
  private MembersInjector<SyncService> syncServiceMembersInjector;
  private MembersInjector<MyFirebaseMessagingService> myFirebaseMessagingServiceMembersInjector;
  private MembersInjector<FirebaseInstanceIDService> firebaseInstanceIDServiceMembersInjector;

  static {
    // With the flag fixed at true, each "!assertionsOff && ..." check is false, so the
    // AssertionError branches never run.
    assertionsOff = true;
  }

  private DaggerAppComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the provider fields as they are at that
   * moment. A provider must be assigned before any factory that takes it: context before
   * preferencesHelper, appPreferences before preferencesStore, and all five DataManager inputs
   * before dataManager. Moving a line above its inputs would hand that factory a null field.
   */
  private void initialize(final Builder builder) {
    // context and application stay unwrapped: each get() asks the module again, and the module
    // returns the same Application object it stores, so no caching is needed.
    this.context = ApplicationModuleProvideApplicationContextFactory.create(builder.applicationModule);
    this.application = ApplicationModuleProvideApplicationFactory.create(builder.applicationModule);
    // DoubleCheck calls the inner factory only on the first get() and returns that object
    // afterwards, so one ApiService built from the module's Gson serves every DataManager.
    this.jsonDatabase = dagger.internal.DoubleCheck.provider(ApplicationModuleProvideJsonDatabaseFactory.create(builder.applicationModule));
    this.preferencesHelper =
        dagger.internal.DoubleCheck.provider(AppPreferencesFactory.create(context));
    this.appPreferences =
        dagger.internal.DoubleCheck.provider(ChatDbHelperFactory.create(MembersInjectors.noOp(), context));
    this.preferencesStore =
        dagger.internal.DoubleCheck.provider(ChatStoreFactory.create(appPreferences));
    this.apiService = dagger.internal.DoubleCheck.provider(RxBusFactory.create());
    this.gson =
        dagger.internal.DoubleCheck.provider(
            ApplicationModuleProvideGsonFactory.create(
                builder.applicationModule));
    // DataManager is built from five shared providers: ApiService, AppPreferences, ChatStore,
    // RxBus and Gson. Because each is DoubleCheck-wrapped, the single DataManager and any other
    // consumer see the same instances.
    this.dataManager =
        dagger.internal.DoubleCheck.provider(
            DataManager_Factory.create(
                jsonDatabase,
                preferencesHelper,
                preferencesStore,
                apiService,
                gson));
    this.networkUtils =
        dagger.internal.DoubleCheck.provider(NotificationHelperFactory.create(MembersInjectors.noOp(), context));
    // SyncService and FirebaseInstanceIDService both receive the dataManager provider, so they
    // share the one DataManager that getDataManager returns.
    this.syncServiceMembersInjector = SyncService_MembersInjector.create(dataManager);
    this.myFirebaseMessagingServiceMembersInjector =
        MyFirebaseMessagingService_MembersInjector.create(networkUtils);
    this.firebaseInstanceIDServiceMembersInjector =
        FirebaseInstanceIdService_MembersInjector.create(dataManager);
  }

  @Override
  public AppPreferences getPreferencesHelper() {
    return preferencesHelper.get();
  }

  @Override
  public DataManager getDataManager() {
    return dataManager.get();
  }

  @Override
  public RxBus getRxBus() {
    // The apiService field holds the RxBus provider created in initialize(), so this returns the
    // one shared RxBus.
    return apiService.get();
  }

  @Override
  public Gson getGson() {
    return gson.get();
  }

  @Override
  public NotificationHelper getNotificationHelper() {
    // networkUtils holds the DoubleCheck-wrapped NotificationHelper provider, so every caller gets
    // the same instance.
    return networkUtils.get();
  }

  @Override
  public void inject(SyncService service) {
    // Each inject method fills a service's @Inject members from the stored injector; the service
    // must call it before reading those fields.
    syncServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
    myFirebaseMessagingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(FirebaseInstanceIDService service) {
    firebaseInstanceIDServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public AppComponent build() {
      // build() refuses to run without a module and throws IllegalStateException naming
      // ApplicationModule's class, because initialize() reads builder.applicationModule for four
      // providers.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects a null module immediately with NullPointerException, so a null never
      // reaches build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
