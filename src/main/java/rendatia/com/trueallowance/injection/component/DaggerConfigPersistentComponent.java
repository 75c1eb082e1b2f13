/*
 * Builds the injection graph for the app's screens from one AppComponent. The Builder must receive
 * an AppComponent before build. initialize then wraps that component's DataManager, RxBus,
 * AppPreferences and NotificationHelper getters in providers and creates six cached presenter
 * providers. Each activityComponent call makes an ActivitySubcomponentImpl, whose initialize
 * chains those providers with activity-level factories into one MembersInjector per screen. Each
 * inject method then hands a screen to its injector. Every create call captures provider fields as
 * they stand, so both initialize methods assign each provider before the factories that consume
 * it.
 */
package rendatia.com.trueallowance.injection.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.injection.module.ActivityModule;
import rendatia.com.trueallowance.injection.module.ActivityModuleProvideActivityFactory;
import rendatia.com.trueallowance.injection.module.ActivityModuleProvideContextFactory;
import rendatia.com.trueallowance.ui.add_travel.AddTravel_Adapter;
import rendatia.com.trueallowance.ui.add_travel.AddTravel_Adapter_Factory;
import rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailability;
import rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailabilityFactory;
import rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailabilityPresenter_Factory;
import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTravel;
import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTravelMembersInjector;
import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTripPresenterFactory;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfilePresenter_Factory;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile_MembersInjector;
import rendatia.com.trueallowance.ui.conversations.Conversations;
import rendatia.com.trueallowance.ui.conversations.ConversationsPresenter_Factory;
import rendatia.com.trueallowance.ui.conversations.ConversationsMembersInjector;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.conversations.chat.ChatPresenter_Factory;
import rendatia.com.trueallowance.ui.edit_profile.EditProfile;
import rendatia.com.trueallowance.ui.edit_profile.EditProfilePresenter_Factory;
import rendatia.com.trueallowance.ui.edit_profile.EditProfile_MembersInjector;
import rendatia.com.trueallowance.ui.fast_forward.FastForward;
import rendatia.com.trueallowance.ui.fast_forward.FastForwardPresenter_Factory;
import rendatia.com.trueallowance.ui.fast_forward.FastForward_MembersInjector;
import rendatia.com.trueallowance.ui.favourites.Favourites;
import rendatia.com.trueallowance.ui.favourites.FavouritesAdapter;
import rendatia.com.trueallowance.ui.favourites.favourited_me.FavouredMe;
import rendatia.com.trueallowance.ui.favourites.favourited_me.FavouredMeMembersInjector;
import rendatia.com.trueallowance.ui.favourites.favourited_me.FavouredMePresenter_Factory;
import rendatia.com.trueallowance.ui.favourites.my_favourites.MyFavourites;
import rendatia.com.trueallowance.ui.favourites.my_favourites.MyFavouritesMembersInjector;
import rendatia.com.trueallowance.ui.favourites.my_favourites.MyFavouritesPresenter_Factory;
import rendatia.com.trueallowance.ui.forgot_password.reset_password.ResetPassword;
import rendatia.com.trueallowance.ui.forgot_password.reset_password.ResetPasswordMembersInjector;
import rendatia.com.trueallowance.ui.forgot_password.reset_password.ResetPasswordPresenter_Factory;
import rendatia.com.trueallowance.ui.forgot_password.send_email.SendEmail;
import rendatia.com.trueallowance.ui.forgot_password.send_email.SendEmailMembersInjector;
import rendatia.com.trueallowance.ui.forgot_password.send_email.SendEmailPresenter_Factory;
import rendatia.com.trueallowance.ui.home.Home;
import rendatia.com.trueallowance.ui.home.HomePresenter_Factory;
import rendatia.com.trueallowance.ui.home.Home_MembersInjector;
import rendatia.com.trueallowance.ui.home.hot.Hot;
import rendatia.com.trueallowance.ui.home.hot.HotMembersInjector;
import rendatia.com.trueallowance.ui.home.hot.HotPresenter_Factory;
import rendatia.com.trueallowance.ui.home.nearby.Nearby;
import rendatia.com.trueallowance.ui.home.nearby.NearbyMembersInjector;
import rendatia.com.trueallowance.ui.home.nearby.NearbyPresenter_Factory;
import rendatia.com.trueallowance.ui.home.newest.Newest;
import rendatia.com.trueallowance.ui.home.newest.NewestMembersInjector;
import rendatia.com.trueallowance.ui.home.newest.NewestPresenter_Factory;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.main.MainPresenter_Factory;
import rendatia.com.trueallowance.ui.main.MainMembersInjector;
import rendatia.com.trueallowance.ui.main.filter.Filter;
import rendatia.com.trueallowance.ui.main.filter.FilterMembersInjector;
import rendatia.com.trueallowance.ui.main.filter.FilterPresenterFactory;
import rendatia.com.trueallowance.ui.myprofile.MyProfilePresenter_Factory;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.myprofile.My_Profile_MembersInjector;
import rendatia.com.trueallowance.ui.myprofile.My_Profile_Travel_Adapter;
import rendatia.com.trueallowance.ui.myprofile.My_Profile_Travel_Adapter_Factory;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreviewPresenter_Factory;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview_MembersInjector;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image.MyGalleryImage;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image.MyGalleryImagePresenter_Factory;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image.MyGalleryImage_MembersInjector;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video.MyGalleryVideo;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video.MyGalleryVideoPresenter_Factory;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video.MyGalleryVideo_MembersInjector;
import rendatia.com.trueallowance.ui.notification.Notifications;
import rendatia.com.trueallowance.ui.notification.NotificationsMembersInjector;
import rendatia.com.trueallowance.ui.notification.NotificationsPresenter_Factory;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.purchase.PurchaseAdapter_Factory;
import rendatia.com.trueallowance.ui.purchase.PurchaseMembersInjector;
import rendatia.com.trueallowance.ui.purchase.PurchasePresenter_MembersInjector;
import rendatia.com.trueallowance.ui.purchase.Purchase_Adapter;
import rendatia.com.trueallowance.ui.settings.Settings;
import rendatia.com.trueallowance.ui.settings.SettingsMembersInjector;
import rendatia.com.trueallowance.ui.settings.SettingsPresenterFactory;
import rendatia.com.trueallowance.ui.sign_in.login.Login;
import rendatia.com.trueallowance.ui.sign_in.login.LoginPresenter_Factory;
import rendatia.com.trueallowance.ui.sign_in.sign_up.SignUp;
import rendatia.com.trueallowance.ui.sign_in.sign_up.SignUpPresenterFactory;
import rendatia.com.trueallowance.ui.splash.Splash;
import rendatia.com.trueallowance.ui.splash.SplashMembersInjector;
import rendatia.com.trueallowance.ui.splash.SplashPresenter_Factory;
import rendatia.com.trueallowance.ui.travel.Travels;
import rendatia.com.trueallowance.ui.travel.TravelsMembersInjector;
import rendatia.com.trueallowance.ui.travel.TravelsPresenter_Factory;
import rendatia.com.trueallowance.ui.upload.Upload;
import rendatia.com.trueallowance.ui.upload.UploadPresenter_Factory;
import rendatia.com.trueallowance.ui.upload.Upload_MembersInjector;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatarsAdapter_Factory;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatarsPresenter_Factory;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars_Adapter;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars_MembersInjector;
import rendatia.com.trueallowance.ui.upload.upload_picker.UploadPicker;
import rendatia.com.trueallowance.ui.upload.upload_picker.UploadPickerPresenter_Factory;
import rendatia.com.trueallowance.ui.upload.upload_picker.UploadPicker_MembersInjector;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviews;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviewsAdapter_Factory;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviewsPresenter_Factory;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviews_Adapter;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviews_MembersInjector;
import rendatia.com.trueallowance.ui.upload_profile.UploadProfile;
import rendatia.com.trueallowance.ui.user_gallery_details.UserGalleryPreview;
import rendatia.com.trueallowance.ui.user_gallery_details.UserGalleryPreviewPresenter_Factory;
import rendatia.com.trueallowance.ui.user_gallery_details.UserGalleryPreview_MembersInjector;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryImage;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryImage_MembersInjector;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryPresenter_Factory;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideo;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideoPresenter_Factory;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideo_MembersInjector;
import rendatia.com.trueallowance.ui.users_profile.User_Info_Adapter;
import rendatia.com.trueallowance.ui.users_profile.User_Info_Adapter_MembersInjector;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile_MembersInjector;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile_Presenter_MembersInjector;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile_Travel_Adapter;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile_Travel_Adapter_MembersInjector;
import rendatia.com.trueallowance.ui.wizard.Wizard;
import rendatia.com.trueallowance.ui.wizard.WizardMembersInjector;
import rendatia.com.trueallowance.ui.wizard.WizardPresenterFactory;
import rendatia.com.trueallowance.ui.wizard.add_content.AddContent;
import rendatia.com.trueallowance.ui.wizard.add_content.AddContentMembersInjector;
import rendatia.com.trueallowance.ui.wizard.add_content.AddContentPresenterFactory;
import rendatia.com.trueallowance.ui.wizard.searching_for.SearchingFor;
import rendatia.com.trueallowance.ui.wizard.searching_for.SearchingForMembersInjector;
import rendatia.com.trueallowance.ui.wizard.searching_for.SearchingForPresenter_Factory;
import rendatia.com.trueallowance.ui.wizard.traits.Traits;
import rendatia.com.trueallowance.ui.wizard.traits.TraitsPresenter_Factory;
import rendatia.com.trueallowance.ui.wizard.traits.TraitsPresenter_MembersInjector;
import rendatia.com.trueallowance.util.DialogOptionAdapter;
import rendatia.com.trueallowance.util.DialogOptionAdapterFactory;
import rendatia.com.trueallowance.util.NotificationHelper;

/**
 * Component for ConfigPersistentComponent that takes DataManager, RxBus, AppPreferences and
 * NotificationHelper from an AppComponent and builds ActivityComponent instances on top of them.
 * The six presenter providers held directly in this class are shared by every ActivityComponent it
 * creates. All other providers are rebuilt each time activityComponent is called.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Assigned first in initialize because the shared presenter providers and most presenter
   * factories in ActivitySubcomponentImpl take it as an argument.
   */
  private Provider<DataManager> dataManagerProvider;
  /**
   * Despite its name, this yields the RxBus. Splash is the only one of the six shared presenters
   * that does not take it.
   */
  private Provider<rendatia.com.trueallowance.data.bus.RxBus> dataSourceProvider;
  /**
   * Yields AppPreferences and is read only inside ActivitySubcomponentImpl: by the Login and
   * SignUp presenter factories and by the My_Profile, SearchingFor, Settings and FastForward
   * injectors.
   */
  private Provider<AppPreferences> repositoryProvider;
  /**
   * These provider fields live at component level rather than in ActivitySubcomponentImpl. As a
   * result, every activity subcomponent reuses the same Provider objects for Nearby, Hot, Newest,
   * Purchase, Filter and Splash.
   */
  private Provider<rendatia.com.trueallowance.ui.home.nearby.NearbyPresenter> nearbyInjector;
  /**
   * Like nearbyInjector, this is wrapped in DoubleCheck. The first get creates the presenter, and
   * later gets from any subcomponent of this component return that same object.
   */
  private Provider<rendatia.com.trueallowance.ui.home.hot.HotPresenter> hotInjector;
  /**
   * Cached the same way as hotInjector, so Newest screens injected by any activity subcomponent
   * draw on one cached NewestPresenter.
   */
  private Provider<rendatia.com.trueallowance.ui.home.newest.NewestPresenter> newestInjector;
  /**
   * Unlike the presenter providers, this one is not wrapped, so every get goes back to
   * AppComponent.getNotificationHelper.
   */
  private Provider<NotificationHelper> utilProvider;
  /**
   * Cached component-wide, while the Purchase_Adapter that PurchaseMembersInjector pairs with it
   * is built per activity subcomponent.
   */
  private Provider<rendatia.com.trueallowance.ui.purchase.PurchasePresenter> purchaseInjector;
  /**
   * Cached component-wide. Its factory takes the RxBus provider before the DataManager provider.
   */
  private Provider<rendatia.com.trueallowance.ui.main.filter.FilterPresenter> filterInjector;
  /**
   * Cached component-wide and built from the DataManager provider alone.
   */
  private Provider<rendatia.com.trueallowance.ui.splash.SplashPresenter> splashInjector;

  /**
   * The only way to obtain a component, since the constructor is private.
   */
  public static Builder builder() {
    // Returns an empty Builder. appComponent must be supplied before build, or build throws.
    return new Builder();
  }

  /**
   * Reached only through Builder.build, which has already rejected a missing appComponent. The
   * assert runs only when JVM assertions are enabled.
   */
  private DaggerConfigPersistentComponent(Builder builder) {
    // Relies on build having already passed its null check of appComponent. With assertions off,
    // this line checks nothing.
    assert builder != null;
    // Runs inside the constructor, so every provider field is set before a caller can reach
    // activityComponent.
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
      // Each Factory below asks AppComponent again on every get() and keeps nothing, so a caller
      // gets whatever AppComponent returns at that moment. A null return fails at once with a
      // NullPointerException carrying the message shown.
      this.dataManagerProvider = new Factory<DataManager>() {
          // Read from the builder once, while initialize runs. Changing the builder after build()
          // does not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          // Delegates to provideDataManager and holds no state of its own, so each get repeats the
          // AppComponent lookup.
          @Override
          public DataManager get() {
              return provideDataManager();
          }

          // checkNotNull returns its first argument unchanged when it is non-null, and otherwise
          // throws NullPointerException with the given message.
          public DataManager provideDataManager() {
              return Preconditions.checkNotNull(
                      appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
          }
      };
      // The RxBus binding is taken from getRxBus(). Every presenter and adapter below that
      // needs an RxBus gets this single provider object.
      this.dataSourceProvider = new Factory<rendatia.com.trueallowance.data.bus.RxBus>() {
          // The same snapshot of the builder's AppComponent that the DataManager factory takes.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public rendatia.com.trueallowance.data.bus.RxBus get() {
              return provideRxBus();
          }

          // A null RxBus from AppComponent surfaces here, when a consumer calls get, not when the
          // component is built.
          public rendatia.com.trueallowance.data.bus.RxBus provideRxBus() {
              return Preconditions.checkNotNull(
                      appComponent.getRxBus(), "Cannot return null from a non-@Nullable component method");
          }
      };
      // Wraps getPreferencesHelper, whose result is an AppPreferences. None of the presenters
      // created in this outer initialize use it.
      this.repositoryProvider = new Factory<AppPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
              return provideAppPreferences();
          }

          public AppPreferences provideAppPreferences() {
              // As with the other getter factories, a null is detected only when a consumer calls
              // get, which may be long after build.
              return Preconditions.checkNotNull(
                      appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
          }
      };
      // These presenter providers take dataManagerProvider and dataSourceProvider as arguments, so
      // both fields must be assigned above. Java passes the field's current value, so moving this
      // block earlier would hand the factories null.
      this.nearbyInjector =
            dagger.internal.DoubleCheck.provider(
                    NearbyPresenter_Factory.create(
                            MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider));
    // DoubleCheck keeps the first value from HotPresenter_Factory, so that factory is asked once
    // per component and its result is then reused.
    this.hotInjector =
        dagger.internal.DoubleCheck.provider(
                HotPresenter_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider));
    // Same shape as hotInjector: a noOp members injector, then the DataManager and RxBus providers
    // in that order.
    this.newestInjector =
        dagger.internal.DoubleCheck.provider(
                NewestPresenter_Factory.create(
                        MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider));
    // Not used by any presenter at this level. It is read later by ActivitySubcomponentImpl for
    // Users_Profile, AddAvailability and AddTravel, so it must be assigned before
    // activityComponent is first called.
    this.utilProvider = new Factory<NotificationHelper>() {
        // Snapshot of the builder's AppComponent, taken when initialize runs.
        private final AppComponent appComponent = builder.appComponent;

        @Override
        public NotificationHelper get() {
            return provideNotificationHelper();
        }

        public NotificationHelper provideNotificationHelper() {
            // Checks the getter's result on every get, because this factory caches nothing.
            return Preconditions.checkNotNull(
                    appComponent.getNotificationHelper(), "Cannot return null from a non-@Nullable component method");
        }
    };
      // Arguments follow the DataManager-then-RxBus order used for Nearby, Hot and Newest. The
      // Filter call below swaps them.
      this.purchaseInjector =
            dagger.internal.DoubleCheck.provider(
                    PurchasePresenter_MembersInjector.create(
                            MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider));
    // Here the RxBus provider comes first, unlike the other presenters. The order follows
    // FilterPresenterFactory.create's parameters, so keep it when editing.
    this.filterInjector =
        dagger.internal.DoubleCheck.provider(
                FilterPresenterFactory.create(
                        MembersInjectors.noOp(), dataSourceProvider, dataManagerProvider));
    // The splash presenter needs only DataManager, so it gets no RxBus provider.
    this.splashInjector =
        dagger.internal.DoubleCheck.provider(
                SplashPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider));

  }

  /**
   * Each call creates a new subcomponent and reruns its initialize, so activity-level providers
   * are never shared between two calls. A null module is rejected with a NullPointerException.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // The new subcomponent is an inner instance of this object. All subcomponents from one built
    // component share its six cached presenters, while a second built component has its own set.
    return new ActivitySubcomponentImpl(activityModule);
  }

  /**
   * Collects the one required dependency, the AppComponent.
   */
  public static final class Builder {
    /**
     * Null until appComponent is called. build reads it.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder can be obtained only from the static builder method.
     */
    private Builder() {}

    /**
     * Throws IllegalStateException when appComponent was never set. Each successful call returns a
     * separate component with its own provider objects.
     */
    public ConfigPersistentComponent build() {
      // For example, builder().build() with no appComponent call reaches this branch and throws
      // before any provider exists.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. The component copies appComponent into each getter factory
      // during initialize.
      return new DaggerConfigPersistentComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException. Calling it again replaces the earlier
     * value.
     */
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws on null here, so a null never reaches the field. build's own check
      // covers only the case where this method was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Returning this lets calls chain, as in builder().appComponent(app).build().
      return this;
    }
  }

  /**
   * A non-static inner class that reads the outer component's providers (dataManagerProvider,
   * dataSourceProvider, repositoryProvider, utilProvider and the shared presenter providers). For
   * this reason it can only be built after the outer initialize has finished. activityComponent is
   * the only place that constructs it.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    /**
     * Read only by initialize, for contextProvider and baseProvider. It is a field because
     * initialize takes no arguments.
     */
    private final ActivityModule activityModule;
    /**
     * Not wrapped in DoubleCheck, so no caching is added here. Whether each get returns a new
     * MainPresenter is up to MainPresenter_Factory. The other per-activity presenter providers
     * follow the same pattern.
     */
    private Provider<rendatia.com.trueallowance.ui.main.MainPresenter> mainInjector;
    /**
     * Each MembersInjector field is assigned once in initialize and afterwards only read by its
     * matching inject method.
     */
    private MembersInjector<Main> mainMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.sign_in.login.LoginPresenter> loginInjector;
    private MembersInjector<Login> loginMembersInjector;
    /**
     * This field is raw, as are homeInjector, usersProfileInjector, myProfileInjector,
     * editProfileInjector, userGalleryInjector, myGalleryInjector, resetPasswordProvider and
     * sendEmailProvider. The compiler does not check what they yield. That is fixed only by the
     * factory assigned in initialize.
     */
    private Provider homeInjector;
    private MembersInjector<Home> homeMembersInjector;
    private MembersInjector<Nearby> nearbyMembersInjector;
    private MembersInjector<Hot> hotMembersInjector;
    private MembersInjector<Newest> newestMembersInjector;
    /**
     * Built from a noOp injector alone, so it depends on no other binding.
     */
    private Provider<User_Info_Adapter> userInfoAdapterProvider;
    private Provider usersProfileInjector;
    /**
     * Supplies the Context from activityModule. sessionProvider is its only consumer in this
     * class.
     */
    private Provider<Context> contextProvider;
    /**
     * Despite the name, this provides a DialogOptionAdapter, built from contextProvider.
     */
    private Provider<DialogOptionAdapter> sessionProvider;
    private Provider<Users_Profile_Travel_Adapter> usersProfileTravelAdapterProvider;
    /**
     * Supplies the BaseActivity from activityModule to five adapter factories: My_Profile travel,
     * Purchase, UploadPreviews, Favourites and PresetAvatars.
     */
    private Provider<rendatia.com.trueallowance.ui.base.BaseActivity> baseProvider;
    private MembersInjector<Users_Profile> usersProfileMembersInjector;
    private Provider myProfileInjector;
    private Provider<My_Profile_Travel_Adapter> myProfileTravelAdapterProvider;
    private MembersInjector<My_Profile> myProfileMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.conversations.ConversationsPresenter>
        conversationsInjector;
    private MembersInjector<Conversations> conversationsMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.conversations.chat.ChatPresenter> chatInjector;
    private MembersInjector<Chat> chatMembersInjector;
    /**
     * Depends on baseProvider only, so each activity subcomponent gets adapters bound to its own
     * activity.
     */
    private Provider<Purchase_Adapter> purchaseAdapterProvider;
    private MembersInjector<Purchase> purchaseMembersInjector;
    private MembersInjector<Filter> filterMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.sign_in.sign_up.SignUpPresenter> signUpInjector;
    private MembersInjector<SignUp> signUpMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.complete_profile.CompleteProfilePresenter>
        completeProfileInjector;
    private MembersInjector<CompleteProfile> completeProfileMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.upload.UploadPresenter> uploadInjector;
    private MembersInjector<Upload> uploadMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviewsPresenter>
        uploadPreviewsInjector;
    private Provider<UploadPreviews_Adapter> uploadPreviewsAdapterProvider;
    private MembersInjector<UploadPreviews> uploadPreviewsMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.upload.upload_picker.UploadPickerPresenter>
        uploadPickerInjector;
    private MembersInjector<UploadPicker> uploadPickerMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.wizard.add_content.AddContentPresenter>
        addContentInjector;
    private MembersInjector<AddContent> addContentMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.wizard.searching_for.SearchingForPresenter>
        searchingForInjector;
    private MembersInjector<SearchingFor> searchingForMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.wizard.traits.TraitsPresenter> traitsInjector;
    private MembersInjector<Traits> traitsMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.favourites.favourited_me.FavouredMePresenter>
        favouredMeInjector;
    private Provider<FavouritesAdapter> favouritesAdapterProvider;
    private MembersInjector<FavouredMe> favouredMeMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.favourites.my_favourites.MyFavouritesPresenter>
        myFavouritesInjector;
    private MembersInjector<MyFavourites> myFavouritesMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.notification.NotificationsPresenter> notificationsInjector;
    private MembersInjector<Notifications> notificationsMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.travel.TravelsPresenter> travelsInjector;
    private MembersInjector<Travels> travelsMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailabilityPresenter>
        addAvailabilityInjector;
    /**
     * Created from a noOp injector alone, with no activity or bus dependency.
     */
    private Provider<AddTravel_Adapter> addTravelAdapterProvider;
    private MembersInjector<AddAvailability> addAvailabilityMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.add_travel.add_trip.AddTripPresenter> addTripInjector;
    private MembersInjector<AddTravel> addTravelMembersInjector;
    private MembersInjector<Splash> splashMembersInjector;
    private Provider editProfileInjector;
    private MembersInjector<EditProfile> editProfileMembersInjector;
    private Provider userGalleryInjector;
    private MembersInjector<UserGalleryPreview> userGalleryPreviewMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryPresenter>
        userGalleryImageInjector;
    private MembersInjector<UserGalleryImage> userGalleryImageMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideoPresenter>
        userGalleryVideoInjector;
    private MembersInjector<UserGalleryVideo> userGalleryVideoMembersInjector;
    private Provider myGalleryInjector;
    private MembersInjector<MyGalleryPreview> myGalleryPreviewMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video.MyGalleryVideoPresenter>
        myGalleryVideoInjector;
    private MembersInjector<MyGalleryVideo> myGalleryVideoMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image.MyGalleryImagePresenter>
        myGalleryImageInjector;
    private MembersInjector<MyGalleryImage> myGalleryImageMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.wizard.WizardPresenter> wizardInjector;
    private MembersInjector<Wizard> wizardMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatarsPresenter>
        presetAvatarsInjector;
    private Provider<PresetAvatars_Adapter> presetAvatarsAdapterProvider;
    private MembersInjector<PresetAvatars> presetAvatarsMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.settings.SettingsPresenter> settingsInjector;
    private MembersInjector<Settings> settingsMembersInjector;
    private Provider<rendatia.com.trueallowance.ui.fast_forward.FastForwardPresenter>
        fastForwardInjector;
    private MembersInjector<FastForward> fastForwardMembersInjector;
    private Provider resetPasswordProvider;
    private MembersInjector<ResetPassword> resetPasswordMembersInjector;
    private Provider sendEmailProvider;
    private MembersInjector<SendEmail> sendEmailMembersInjector;

    /**
     * The module is stored before initialize runs, because initialize builds contextProvider and
     * baseProvider from it.
     */
    private ActivitySubcomponentImpl(ActivityModule activityModuleParam) {
      // A null module is rejected here, before any provider is built.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      // Must follow the assignment above, because initialize reads activityModule.
      initialize();
    }

    /**
     * Needed because raw Provider fields such as homeInjector are passed to generic create
     * methods, which the compiler reports as unchecked.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Order matters inside this method. Every Provider must be assigned before any factory or
      // MembersInjector that takes it, because each create call receives the field's current
      // value. For example, contextProvider precedes sessionProvider, and baseProvider precedes
      // every adapter that uses it.
      this.mainInjector =
          MainPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      // Receives mainInjector as it stands at this point, so this line must stay below the
      // assignment above.
      this.mainMembersInjector = MainMembersInjector.create(mainInjector);
      // Login's presenter takes DataManager and AppPreferences, not the RxBus that Main's
      // presenter receives.
      this.loginInjector =
          LoginPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, repositoryProvider);
      this.loginMembersInjector = rendatia.com.trueallowance.ui.sign_in.login.LoginMembersInjector.create(loginInjector);
      // Home's presenter factory gets nothing beyond the noOp injector. CompleteProfile and Upload
      // are the other two presenters built this way.
      this.homeInjector = HomePresenter_Factory.create(MembersInjectors.noOp());
      this.homeMembersInjector = Home_MembersInjector.create(homeInjector);
      // Nearby, Hot and Newest get their presenters from the outer component's providers, not from
      // ones built per activity.
      this.nearbyMembersInjector = NearbyMembersInjector.create(nearbyInjector);
      // hotInjector is the DoubleCheck provider from the outer initialize, which is already
      // assigned before any subcomponent exists.
      this.hotMembersInjector = HotMembersInjector.create(hotInjector);
      this.newestMembersInjector = NewestMembersInjector.create(newestInjector);
      // The User_Info_Adapter provider depends on nothing else, so it only has to be assigned
      // before usersProfileMembersInjector.
      this.userInfoAdapterProvider =
          User_Info_Adapter_MembersInjector.create(MembersInjectors.noOp());
      // Users_Profile's presenter is built from DataManager and RxBus, and the field is raw-typed
      // like homeInjector.
      this.usersProfileInjector =
          Users_Profile_Presenter_MembersInjector.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      // Both Context and BaseActivity come from the module handed to this subcomponent. Adapters
      // built from them are tied to that one activity.
      this.contextProvider = ActivityModuleProvideContextFactory.create(activityModule);
      // Must stay below contextProvider. The same sessionProvider object feeds the Users_Profile,
      // UserGalleryPreview and MyGalleryPreview injectors.
      this.sessionProvider = DialogOptionAdapterFactory.create(MembersInjectors.noOp(), contextProvider);
      // Like userInfoAdapterProvider, it needs no other binding and only has to come before
      // usersProfileMembersInjector.
      this.usersProfileTravelAdapterProvider =
          Users_Profile_Travel_Adapter_MembersInjector.create(MembersInjectors.noOp());
      // Users_Profile receives five bindings, and the argument order must match
      // Users_Profile_MembersInjector.create. utilProvider is the outer component's
      // NotificationHelper provider.
      this.usersProfileMembersInjector =
          Users_Profile_MembersInjector.create(
                  userInfoAdapterProvider,
                  usersProfileInjector,
                  sessionProvider,
                  usersProfileTravelAdapterProvider,
                  utilProvider);
      // My_Profile's presenter is raw-typed and built from DataManager, then RxBus.
      this.myProfileInjector =
          MyProfilePresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      // baseProvider is first assigned here. Nothing above this line reads it, and every adapter
      // below that takes it must stay after this line.
      this.baseProvider = ActivityModuleProvideActivityFactory.create(activityModule);
      // Takes baseProvider and RxBus, so it must stay below the baseProvider assignment.
      this.myProfileTravelAdapterProvider =
          My_Profile_Travel_Adapter_Factory.create(
                  MembersInjectors.noOp(), baseProvider, dataSourceProvider);
      // My_Profile also receives AppPreferences directly, beside its presenter and travel adapter,
      // in the order create expects.
      this.myProfileMembersInjector =
          My_Profile_MembersInjector.create(myProfileInjector, myProfileTravelAdapterProvider, repositoryProvider);
      // The Conversations and Chat presenters each take DataManager, then RxBus, and each gets its
      // own provider.
      this.conversationsInjector =
          ConversationsPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.conversationsMembersInjector = ConversationsMembersInjector.create(conversationsInjector);
      this.chatInjector =
          ChatPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.chatMembersInjector = rendatia.com.trueallowance.ui.conversations.chat.ChatMembersInjector.create(chatInjector);
      // Purchase_Adapter needs only the BaseActivity.
      this.purchaseAdapterProvider =
          PurchaseAdapter_Factory.create(MembersInjectors.noOp(), baseProvider);
      // Combines the component-wide purchaseInjector with an adapter provider that belongs to this
      // activity.
      this.purchaseMembersInjector =
          PurchaseMembersInjector.create(purchaseInjector, purchaseAdapterProvider);
      // filterInjector is the outer cached provider, so Filter screens across activities draw on
      // one presenter.
      this.filterMembersInjector = FilterMembersInjector.create(filterInjector);
      // Like Login, SignUp receives AppPreferences rather than the RxBus.
      this.signUpInjector =
          SignUpPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider, repositoryProvider);
      this.signUpMembersInjector = rendatia.com.trueallowance.ui.sign_in.sign_up.SignUpMembersInjector.create(signUpInjector);
      this.completeProfileInjector = CompleteProfilePresenter_Factory.create(MembersInjectors.noOp());
      this.completeProfileMembersInjector =
          CompleteProfile_MembersInjector.create(completeProfileInjector);
      this.uploadInjector = UploadPresenter_Factory.create(MembersInjectors.noOp());
      this.uploadMembersInjector = Upload_MembersInjector.create(uploadInjector);
      // UploadPreviews gets both a presenter and an adapter. Both depend on the RxBus, and the
      // adapter also depends on baseProvider.
      this.uploadPreviewsInjector =
          UploadPreviewsPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.uploadPreviewsAdapterProvider =
          UploadPreviewsAdapter_Factory.create(
                  MembersInjectors.noOp(), baseProvider, dataSourceProvider);
      // The presenter provider comes first and the adapter provider second, as
      // UploadPreviews_MembersInjector.create takes them.
      this.uploadPreviewsMembersInjector =
          UploadPreviews_MembersInjector.create(uploadPreviewsInjector, uploadPreviewsAdapterProvider);
      // The upload-picker, add-content and searching-for presenters each depend on DataManager
      // alone.
      this.uploadPickerInjector =
          UploadPickerPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.uploadPickerMembersInjector = UploadPicker_MembersInjector.create(uploadPickerInjector);
      this.addContentInjector =
          AddContentPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.addContentMembersInjector = AddContentMembersInjector.create(addContentInjector);
      this.searchingForInjector =
          SearchingForPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      // SearchingFor also gets AppPreferences injected directly.
      this.searchingForMembersInjector =
          SearchingForMembersInjector.create(searchingForInjector, repositoryProvider);
      // Takes DataManager and RxBus, like Main's presenter.
      this.traitsInjector =
          TraitsPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.traitsMembersInjector = TraitsPresenter_MembersInjector.create(traitsInjector);
      // The FavouredMe and MyFavourites presenters take only DataManager.
      this.favouredMeInjector =
          FavouredMePresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      // One favouritesAdapterProvider object serves both the FavouredMe and MyFavourites
      // injectors. It must be assigned before both of them.
      this.favouritesAdapterProvider =
          rendatia.com.trueallowance.ui.favourites.FavouritesAdapter_MembersInjector.create(
                  MembersInjectors.noOp(), baseProvider);
      // Pairs the FavouredMe presenter with the shared favourites adapter provider assigned above.
      this.favouredMeMembersInjector =
          FavouredMeMembersInjector.create(favouredMeInjector, favouritesAdapterProvider);
      this.myFavouritesInjector =
          MyFavouritesPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      // Receives the same favouritesAdapterProvider object as FavouredMe. No caching is added, so
      // whether both screens get one adapter depends on that provider.
      this.myFavouritesMembersInjector =
          MyFavouritesMembersInjector.create(myFavouritesInjector, favouritesAdapterProvider);
      // The Notifications and Travels presenters each take DataManager, then RxBus.
      this.notificationsInjector =
          NotificationsPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.notificationsMembersInjector = NotificationsMembersInjector.create(notificationsInjector);
      this.travelsInjector =
          TravelsPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.travelsMembersInjector = TravelsMembersInjector.create(travelsInjector);
      // Depends on DataManager only.
      this.addAvailabilityInjector =
          AddAvailabilityPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.addTravelAdapterProvider = AddTravel_Adapter_Factory.create(MembersInjectors.noOp());
      // AddAvailability takes three bindings: its presenter, AddTravel_Adapter and the outer
      // NotificationHelper provider.
      this.addAvailabilityMembersInjector =
          AddAvailabilityFactory.create(addAvailabilityInjector, addTravelAdapterProvider, utilProvider);
      // Depends on DataManager only. It feeds addTravelMembersInjector below.
      this.addTripInjector =
          AddTripPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);
      // AddTravel gets the outer NotificationHelper provider alongside its presenter.
      this.addTravelMembersInjector = AddTravelMembersInjector.create(addTripInjector, utilProvider);
      // splashInjector is the outer component's provider, so it is shared across all activity
      // subcomponents.
      this.splashMembersInjector = SplashMembersInjector.create(splashInjector);
      // EditProfile's raw-typed presenter provider depends on DataManager only.
      this.editProfileInjector =
          EditProfilePresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.editProfileMembersInjector = EditProfile_MembersInjector.create(editProfileInjector);
      // Raw-typed and built from DataManager and RxBus. It must come before
      // userGalleryPreviewMembersInjector.
      this.userGalleryInjector =
          UserGalleryPreviewPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      // The gallery previews get the activity's DialogOptionAdapter provider as well as their
      // presenter.
      this.userGalleryPreviewMembersInjector =
          UserGalleryPreview_MembersInjector.create(userGalleryInjector, sessionProvider);
      // UserGalleryImage's presenter comes from UserGalleryPresenter_Factory, built with
      // DataManager and RxBus.
      this.userGalleryImageInjector =
          UserGalleryPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.userGalleryImageMembersInjector =
          UserGalleryImage_MembersInjector.create(userGalleryImageInjector);
      // The image and video gallery screens each get their own presenter provider, and neither
      // receives sessionProvider.
      this.userGalleryVideoInjector =
          UserGalleryVideoPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.userGalleryVideoMembersInjector =
          UserGalleryVideo_MembersInjector.create(userGalleryVideoInjector);
      // The my-gallery group mirrors the user gallery: a raw preview presenter provider plus
      // separate image and video providers, all built from DataManager and RxBus.
      this.myGalleryInjector =
          MyGalleryPreviewPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.myGalleryPreviewMembersInjector =
          MyGalleryPreview_MembersInjector.create(myGalleryInjector, sessionProvider);
      this.myGalleryVideoInjector =
          MyGalleryVideoPresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.myGalleryVideoMembersInjector =
          MyGalleryVideo_MembersInjector.create(myGalleryVideoInjector);
      this.myGalleryImageInjector =
          MyGalleryImagePresenter_Factory.create(
                  MembersInjectors.noOp(), dataManagerProvider, dataSourceProvider);
      this.myGalleryImageMembersInjector =
          MyGalleryImage_MembersInjector.create(myGalleryImageInjector);
      // Wizard's presenter is the only one in this method built from the RxBus alone.
      this.wizardInjector =
          WizardPresenterFactory.create(MembersInjectors.noOp(), dataSourceProvider);
      this.wizardMembersInjector = WizardMembersInjector.create(wizardInjector);
      // PresetAvatars gets a DataManager-only presenter and a BaseActivity-bound adapter.
      this.presetAvatarsInjector =
          PresetAvatarsPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.presetAvatarsAdapterProvider =
          PresetAvatarsAdapter_Factory.create(MembersInjectors.noOp(), baseProvider);
      this.presetAvatarsMembersInjector =
          PresetAvatars_MembersInjector.create(presetAvatarsInjector, presetAvatarsAdapterProvider);
      // Settings and FastForward each pair a DataManager-only presenter with AppPreferences
      // injected directly.
      this.settingsInjector =
          SettingsPresenterFactory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.settingsMembersInjector =
          SettingsMembersInjector.create(settingsInjector, repositoryProvider);
      this.fastForwardInjector =
          FastForwardPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.fastForwardMembersInjector =
          FastForward_MembersInjector.create(fastForwardInjector, repositoryProvider);
      // ResetPassword and SendEmail use raw provider fields built from DataManager alone. These
      // are the last assignments, and no other field reads them.
      this.resetPasswordProvider =
          ResetPasswordPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.resetPasswordMembersInjector = ResetPasswordMembersInjector.create(resetPasswordProvider);
      this.sendEmailProvider =
          SendEmailPresenter_Factory.create(MembersInjectors.noOp(), dataManagerProvider);
      this.sendEmailMembersInjector = SendEmailMembersInjector.create(sendEmailProvider);
    }

    /**
     * Each inject method hands the instance to the MembersInjector built in initialize. Which
     * fields get set is decided entirely by that injector.
     */
    @Override
    public void inject(Main main) {
      mainMembersInjector.injectMembers(main);
    }

    @Override
    public void inject(Login login) {
      loginMembersInjector.injectMembers(login);
    }

    @Override
    public void inject(Home home) {
      homeMembersInjector.injectMembers(home);
    }

    @Override
    public void inject(Nearby nearby) {
      // Whatever presenter nearbyMembersInjector pulls comes from the outer cached provider, so it
      // is shared across activity subcomponents.
      nearbyMembersInjector.injectMembers(nearby);
    }

    @Override
    public void inject(Hot hot) {
      // Like Nearby, backed by the outer cached HotPresenter provider.
      hotMembersInjector.injectMembers(hot);
    }

    @Override
    public void inject(Newest newest) {
      // Like Nearby, backed by the outer cached NewestPresenter provider.
      newestMembersInjector.injectMembers(newest);
    }

    @Override
    public void inject(Users_Profile users_profile) {
      // Relies on the five bindings wired in initialize, including the activity-bound
      // DialogOptionAdapter provider.
      usersProfileMembersInjector.injectMembers(users_profile);
    }

    @Override
    public void inject(My_Profile my_profile) {
      myProfileMembersInjector.injectMembers(my_profile);
    }

    @Override
    public void inject(Conversations conversations) {
      conversationsMembersInjector.injectMembers(conversations);
    }

    @Override
    public void inject(Chat chat) {
      chatMembersInjector.injectMembers(chat);
    }

    @Override
    public void inject(Purchase purchase) {
      // Combines the shared PurchasePresenter provider with this subcomponent's Purchase_Adapter
      // provider.
      purchaseMembersInjector.injectMembers(purchase);
    }

    /**
     * The parameter is named dialog, but it is a Filter. Its presenter comes from the outer,
     * shared filterInjector.
     */
    @Override
    public void inject(Filter dialog) {
      filterMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(SignUp signUp) {
      signUpMembersInjector.injectMembers(signUp);
    }

    @Override
    public void inject(CompleteProfile completeProfile) {
      completeProfileMembersInjector.injectMembers(completeProfile);
    }

    @Override
    public void inject(Upload upload) {
      uploadMembersInjector.injectMembers(upload);
    }

    @Override
    public void inject(UploadPreviews uploadPreviews) {
      uploadPreviewsMembersInjector.injectMembers(uploadPreviews);
    }

    @Override
    public void inject(UploadPicker uploadPicker) {
      uploadPickerMembersInjector.injectMembers(uploadPicker);
    }

    @Override
    public void inject(AddContent content) {
      addContentMembersInjector.injectMembers(content);
    }

    @Override
    public void inject(SearchingFor searchingFor) {
      searchingForMembersInjector.injectMembers(searchingFor);
    }

    @Override
    public void inject(Traits traits) {
      traitsMembersInjector.injectMembers(traits);
    }

    /**
     * Favourites has no injector of its own, and noOp leaves the instance unchanged. Any field
     * added to Favourites for injection needs a real MembersInjector built in initialize and used
     * here.
     */
    @Override
    public void inject(Favourites favourites) {
      MembersInjectors.noOp()
          .injectMembers(favourites);
    }

    @Override
    public void inject(FavouredMe favouredMe) {
      favouredMeMembersInjector.injectMembers(favouredMe);
    }

    @Override
    public void inject(MyFavourites myFavourites) {
      myFavouritesMembersInjector.injectMembers(myFavourites);
    }

    @Override
    public void inject(Notifications notifications) {
      notificationsMembersInjector.injectMembers(notifications);
    }

    @Override
    public void inject(Travels travel) {
      travelsMembersInjector.injectMembers(travel);
    }

    @Override
    public void inject(AddAvailability addAvailability) {
      // Uses the outer NotificationHelper provider, so each get of that helper consults
      // AppComponent again.
      addAvailabilityMembersInjector.injectMembers(addAvailability);
    }

    @Override
    public void inject(AddTravel travel) {
      // AddTravel is injected through the provider built by AddTripPresenterFactory.
      addTravelMembersInjector.injectMembers(travel);
    }

    @Override
    public void inject(Splash splash) {
      // Splash receives the shared SplashPresenter provider, not one built per activity.
      splashMembersInjector.injectMembers(splash);
    }

    @Override
    public void inject(EditProfile editProfile) {
      editProfileMembersInjector.injectMembers(editProfile);
    }

    @Override
    public void inject(UserGalleryPreview galleryPreview) {
      // Receives the activity's DialogOptionAdapter provider along with its presenter.
      userGalleryPreviewMembersInjector.injectMembers(galleryPreview);
    }

    @Override
    public void inject(UserGalleryImage image) {
      // Gets only its presenter provider.
      userGalleryImageMembersInjector.injectMembers(image);
    }

    @Override
    public void inject(UserGalleryVideo video) {
      userGalleryVideoMembersInjector.injectMembers(video);
    }

    @Override
    public void inject(MyGalleryPreview galleryPreview) {
      // Like UserGalleryPreview, receives the activity's DialogOptionAdapter provider with its
      // presenter.
      myGalleryPreviewMembersInjector.injectMembers(galleryPreview);
    }

    @Override
    public void inject(MyGalleryVideo video) {
      myGalleryVideoMembersInjector.injectMembers(video);
    }

    @Override
    public void inject(MyGalleryImage image) {
      myGalleryImageMembersInjector.injectMembers(image);
    }

    @Override
    public void inject(Wizard wizard) {
      // Wizard's presenter was built from the RxBus alone.
      wizardMembersInjector.injectMembers(wizard);
    }

    @Override
    public void inject(UploadProfile uploadProfile) {
      // As with Favourites, UploadProfile is passed to noOp and receives nothing. Injected fields
      // would need their own MembersInjector.
      MembersInjectors.noOp()
          .injectMembers(uploadProfile);
    }

    @Override
    public void inject(PresetAvatars presetAvatars) {
      presetAvatarsMembersInjector.injectMembers(presetAvatars);
    }

    @Override
    public void inject(Settings settings) {
      // Also injects AppPreferences from the outer repositoryProvider.
      settingsMembersInjector.injectMembers(settings);
    }

    @Override
    public void inject(FastForward fastForward) {
      // Also injects AppPreferences from the outer repositoryProvider.
      fastForwardMembersInjector.injectMembers(fastForward);
    }

    @Override
    public void inject(ResetPassword resetPassword) {
      resetPasswordMembersInjector.injectMembers(resetPassword);
    }

    @Override
    public void inject(SendEmail sendEmail) {
      sendEmailMembersInjector.injectMembers(sendEmail);
    }
  }
}
