/*
 * Application subclass that starts analytics, Branch, Crashlytics and logging at launch. It keeps
 * the signed-in user and access token in static fields, so any class can read them without a
 * Context. onCreate restores both values from preferences as Gson JSON and tags analytics with the
 * user's traits. The Dagger component is built lazily, first inside loadUser. setUser and
 * setAccessToken write new values back to the same preferences through the static component, so
 * they rely on onCreate having built it first.
 */
package rendatia.com.trueallowance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.AuthToken;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.injection.component.AppComponent;
import rendatia.com.trueallowance.injection.component.DaggerAppComponent;
import rendatia.com.trueallowance.injection.module.ApplicationModule;
import rendatia.com.trueallowance.util.CrashlyticsTree;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.io.Reader;

import logging.core.Logger;

public class BoilerplateApplication extends MultiDexApplication {

    /**
     * Static so setAnalyticsUserProperties and getAnalytics work without an instance; it is null
     * until initAnalytics runs in onCreate.
     */
    private static FirebaseAnalytics analytics;

    private static UserProfile currentUser;

    private static AuthToken accessToken;

    /**
     * Built once by getAppComponent and read directly by the static setters and parseAccessToken,
     * which throw NullPointerException if it is still null.
     */
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before the user restore below, because setAnalyticsUserProperties writes to the
        // analytics field this sets.
        initAnalytics();

        Branch.getAutoInstance(this);

        Fabric.with(this, new Crashlytics(), new Answers());

        Logger.plant(new CrashlyticsTree(this));

        // The first getAppComponent call happens inside loadUser, which builds the component the
        // static setters later depend on.
        currentUser = loadUser();

        accessToken = loadAccessToken();

        if (currentUser != null)
            setAnalyticsUserProperties(currentUser);

        // Logged with no parameters once per process start, after the user id and properties above
        // are set.
        getAnalytics().logEvent("app_open", null);

    }

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Numeric and boolean traits are turned into text with String.valueOf, so a height of 180 goes
     * out as "180", while string traits pass as they are. The user's id becomes the analytics user
     * id.
     */
    private static void setAnalyticsUserProperties(UserProfile user) {
        if (user != null) {
            analytics.setUserId(String.valueOf(user.getId()));

            analytics.setUserProperty("annual_income",
                    String.valueOf(user.getTraits().getAnnualIncome()));

            analytics.setUserProperty("body_type",
                    user.getTraits().getBodyType());

            analytics.setUserProperty("children",
                    user.getTraits().getChildren());

            analytics.setUserProperty("completed_profile",
                    String.valueOf(user.getAccount().getCompletedProfile()));

            analytics.setUserProperty("country",
                    user.getLocation().getCountry());

            analytics.setUserProperty("drinking",
                    user.getTraits().getDrinking());

            analytics.setUserProperty("smoking",
                    user.getTraits().getSmoking());

            analytics.setUserProperty("education",
                    user.getTraits().getEducation());

            analytics.setUserProperty("ethnicity",
                    user.getTraits().getEthnicity());

            analytics.setUserProperty("financials_search",
                    user.getAccount().getFinancialsSearch());

            analytics.setUserProperty("hair_colour",
                    user.getTraits().getHairColour());

            analytics.setUserProperty("height",
                    String.valueOf(user.getTraits().getHeight()));

            analytics.setUserProperty("is_premium",
                    String.valueOf(user.getAccount().isPremium()));

            analytics.setUserProperty("lifestyle",
                    user.getTraits().getLifestyle());

            analytics.setUserProperty("net_worth",
                    String.valueOf(user.getTraits().getNetWorth()));

            analytics.setUserProperty("occupation",
                    user.getTraits().getOccupation());

            analytics.setUserProperty("relationship",
                    user.getTraits().getRelationship());

            analytics.setUserProperty("searching_for",
                    user.getAccount().getSearchingFor());
        }

    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * The cast holds only when this class is the running application, since getApplicationContext
     * returns the application object.
     */
    public static BoilerplateApplication from(Context context) {
        return (BoilerplateApplication) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return appComponent;
    }

    /**
     * Reads the stored JSON under the user key. With nothing stored, the null default reaches
     * Gson, which returns null, so currentUser stays null on a first launch.
     */
    private UserProfile loadUser() {
        Gson gson = getAppComponent().getGson();

        String json = getAppComponent().getPreferencesHelper()
                .getString(AppConstants.PreferenceKeys.userPrefsKey, null);

        return gson.fromJson(json, UserProfile.class);
    }

    /**
     * A null user only clears the field: nothing is written, posted or reported. Otherwise the
     * profile is tagged in Crashlytics, saved as JSON under the key loadUser reads, posted on the
     * RxBus and sent to analytics.
     */
    public static void setUser(UserProfile user) {
        currentUser = user;
        if (currentUser != null) {
            Crashlytics.setUserIdentifier(String.valueOf(user.getId()));
            Crashlytics.setUserName(user.getAccount().getUsername());
            appComponent.getPreferencesHelper()
                    .putString(AppConstants.PreferenceKeys.userPrefsKey, appComponent.getGson().toJson(user, UserProfile.class));
            appComponent.getRxBus()
                    .post(user);
            setAnalyticsUserProperties(currentUser);
        }
    }

    @Nullable
    public static UserProfile getCurrentUser() {
        return currentUser;
    }

    /**
     * Same pattern as loadUser, but under a fixed string key that setAccessToken also writes; the
     * result is null when that key is absent.
     */
    private AuthToken loadAccessToken() {
        Gson gson = getAppComponent().getGson();

        String json = getAppComponent().getPreferencesHelper()
                .getString("ezyplanet.com.arrangement.data::ACCESS_TOKEN", null);

        return gson.fromJson(json, AuthToken.class);
    }

    /**
     * Null clears only the in-memory token and leaves the stored copy as it is.
     */
    public static void setAccessToken(AuthToken token) {
        accessToken = token;
        if (token != null) {
            appComponent.getPreferencesHelper()
                    .putString("ezyplanet.com.arrangement.data::ACCESS_TOKEN",
                            appComponent.getGson()
                                    .toJson(token, AuthToken.class));
        }
    }

    public static AuthToken getAccessToken() {
        return accessToken;
    }

    /**
     * Parses a token from the stream with the shared Gson and returns it without storing it;
     * setAccessToken is what keeps a token.
     */
    public static AuthToken parseAccessToken(Reader reader) {
        return appComponent.getGson()
                .fromJson(reader, AuthToken.class);
    }
}
