/*
 * Stores and reads small typed values, keyed by string, in the app's default SharedPreferences.
 * The preferences object lives in a static field filled by the injected constructor, so every
 * method, the static putInt included, depends on at least one instance having been created first;
 * before that, preferences is null and each call throws NullPointerException.
 */
package rendatia.com.trueallowance.data.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import rendatia.com.trueallowance.injection.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppPreferences {

    /**
     * Static and reassigned by each constructor call, so all instances share whichever preferences
     * were set last.
     */
    private static SharedPreferences preferences;


    @Inject
    AppPreferences(@ApplicationContext Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }


    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }


    public String getString(String key,String defaultValue) {
        return preferences.getString(key, defaultValue);
    }


    public int getInt(String key,int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }


    public boolean getBoolean(String key,boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @SuppressLint("CommitPrefEdits")
    public void clear() {
        // commit() writes synchronously, so the cleared state is on disk when clear returns,
        // unlike the apply() used by the put methods.
        preferences.edit().clear().commit();
    }

}
