/*
 * Robolectric tests that launch Splash and check which activity it starts next, or what it saves
 * from a launch link. Each test first sets up the session: none, an account signed in through
 * TestBackend, or a locally injected token. Then nextScreen builds Splash, and the test reads the
 * class name of the intent Splash started.
 */
package rendatia.com.trueallowance.ui.splash;

import android.content.Intent;
import android.net.Uri;
import java.io.StringReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.sign_in.SignIn;

import static org.junit.Assert.assertEquals;

/** App start: Splash routes by the stored session, and keeps the affiliate pair of a launch link. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Returns the fully qualified class name of the started activity, or null when
     * TestBackend.nextStarted reports none. Passing null leaves the launch intent to Robolectric's
     * default.
     */
    private String nextScreen(Intent launch) throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent next = TestBackend.nextStarted(splash);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test public void withoutTokenLeadsToSignIn() throws Exception {
        assertEquals(SignIn.class.getName(), nextScreen(null));
    }

    @Test public void tokenTheServerAcceptsLeadsToMain() throws Exception {
        TestBackend.signUpAndIn("splash@example.com", "secret1");
        assertEquals(Main.class.getName(), nextScreen(null));
    }

    @Test public void tokenTheServerRefusesLeadsToSignIn() throws Exception {
        TestBackend.start();
        // Stores a token the backend never issued, so a local session exists. The expected route
        // to SignIn then rests on the server refusing the token rather than on a missing one.
        BoilerplateApplication.setAccessToken(BoilerplateApplication.parseAccessToken(
                new StringReader("{\"access_token\":\"revoked\",\"refresh_token\":\"revoked\"}")));
        assertEquals(SignIn.class.getName(), nextScreen(null));
    }

    @Test public void launchLinkStoresTheAffiliatePair() throws Exception {
        // The link's query carries transaction_id=T1 and affiliate_id=A7. The returned screen name
        // is ignored; only the saved preference values are checked.
        nextScreen(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/?transaction_id=T1&affiliate_id=A7")));
        AppPreferences preferences = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getPreferencesHelper();
        assertEquals("T1", preferences.getString("transaction_id", null));
        assertEquals("A7", preferences.getString("affiliate_id", null));
    }
}
