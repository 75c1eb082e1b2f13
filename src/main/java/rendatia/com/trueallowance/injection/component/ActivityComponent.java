/*
 * Declares the per-screen Dagger subcomponent that fills the @Inject members of each listed screen
 * class. It is built from a ConfigPersistentComponent with an ActivityModule. The objects it can
 * supply are the ActivityModule bindings (the BaseActivity and the @ActivityContext Context) and
 * whatever ConfigPersistentComponent sees through its AppComponent dependency, which is the five
 * provision methods AppComponent declares. A screen asks its owning component to build this
 * subcomponent, then calls the inject overload for its own type before reading any injected field.
 */
package rendatia.com.trueallowance.injection.component;

import dagger.Subcomponent;

import rendatia.com.trueallowance.injection.PerActivity;
import rendatia.com.trueallowance.injection.module.ActivityModule;
import rendatia.com.trueallowance.ui.add_travel.add_availability.AddAvailability;
import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTravel;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.conversations.Conversations;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.edit_profile.EditProfile;
import rendatia.com.trueallowance.ui.fast_forward.FastForward;
import rendatia.com.trueallowance.ui.favourites.Favourites;
import rendatia.com.trueallowance.ui.favourites.favourited_me.FavouredMe;
import rendatia.com.trueallowance.ui.favourites.my_favourites.MyFavourites;
import rendatia.com.trueallowance.ui.forgot_password.reset_password.ResetPassword;
import rendatia.com.trueallowance.ui.forgot_password.send_email.SendEmail;
import rendatia.com.trueallowance.ui.home.Home;
import rendatia.com.trueallowance.ui.home.hot.Hot;
import rendatia.com.trueallowance.ui.home.nearby.Nearby;
import rendatia.com.trueallowance.ui.home.newest.Newest;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.main.filter.Filter;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image.MyGalleryImage;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video.MyGalleryVideo;
import rendatia.com.trueallowance.ui.notification.Notifications;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.settings.Settings;
import rendatia.com.trueallowance.ui.sign_in.login.Login;
import rendatia.com.trueallowance.ui.sign_in.sign_up.SignUp;
import rendatia.com.trueallowance.ui.splash.Splash;
import rendatia.com.trueallowance.ui.travel.Travels;
import rendatia.com.trueallowance.ui.upload.Upload;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars;
import rendatia.com.trueallowance.ui.upload.upload_picker.UploadPicker;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviews;
import rendatia.com.trueallowance.ui.upload_profile.UploadProfile;
import rendatia.com.trueallowance.ui.user_gallery_details.UserGalleryPreview;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryImage;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideo;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.ui.wizard.Wizard;
import rendatia.com.trueallowance.ui.wizard.add_content.AddContent;
import rendatia.com.trueallowance.ui.wizard.searching_for.SearchingFor;
import rendatia.com.trueallowance.ui.wizard.traits.Traits;

@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(AddAvailability fragment);
    void inject(AddTravel fragment);
    void inject(CompleteProfile activity);
    void inject(Conversations fragment);
    void inject(Chat fragment);
    void inject(EditProfile fragment);
    void inject(FastForward fragment);
    void inject(Favourites fragment);
    void inject(FavouredMe fragment);
    void inject(MyFavourites fragment);
    void inject(ResetPassword activity);
    void inject(SendEmail activity);
    void inject(Home fragment);
    void inject(Hot fragment);
    void inject(Nearby fragment);
    void inject(Newest fragment);
    void inject(Main activity);
    void inject(Filter fragment);
    void inject(My_Profile fragment);
    void inject(MyGalleryPreview activity);
    void inject(MyGalleryImage fragment);
    void inject(MyGalleryVideo fragment);
    void inject(Notifications fragment);
    void inject(Purchase fragment);
    void inject(Settings fragment);
    void inject(Login fragment);
    void inject(SignUp fragment);
    void inject(Splash activity);
    void inject(Travels fragment);
    void inject(Upload fragment);
    void inject(PresetAvatars fragment);
    void inject(UploadPicker fragment);
    void inject(UploadPreviews fragment);
    void inject(UploadProfile fragment);
    void inject(UserGalleryPreview activity);
    void inject(UserGalleryImage fragment);
    void inject(UserGalleryVideo fragment);
    void inject(Users_Profile activity);
    void inject(Wizard fragment);
    void inject(AddContent fragment);
    void inject(SearchingFor fragment);
    void inject(Traits fragment);
}
