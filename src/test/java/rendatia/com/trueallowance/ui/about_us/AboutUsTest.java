/*
 * Checks the help screen's links using Robolectric's shadow package manager. A page or mail link
 * starts an activity only when some installed app handles it; otherwise a dialog tells the user.
 * install registers a fake handler for one action and scheme. Each test then reads the next
 * started activity or the latest dialog.
 */
package rendatia.com.trueallowance.ui.about_us;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Help: the pages open in a browser and the support address in a mail app, when the phone has one. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /** Clicks and lets the looper run, which also re-enables ButterKnife's debounced clicks. */
    private static void click(AboutUs screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs an app whose activity handles the action for the URI scheme. */
    private static void install(AboutUs screen, String action, String scheme) throws Exception {
        ComponentName app = new ComponentName("some.app", "some.app.Main");
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity match only filters that declare
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /**
     * The terms link must start ACTION_VIEW with exactly the URL AppConstants.url builds for the
     * terms page.
     */
    @Test public void pagesOpenInTheBrowser() throws Exception {
        AboutUs screen = Robolectric.buildActivity(AboutUs.class).setup().get();
        install(screen, Intent.ACTION_VIEW, Uri.parse(AppConstants.url(AppConstants.PageUrls.termsUrl)).getScheme());
        click(screen, R.id.terms);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(AppConstants.url(AppConstants.PageUrls.termsUrl), page.getDataString());
    }

    /**
     * The click starts a chooser. Its EXTRA_INTENT is a SENDTO mailto intent with the app name as
     * its subject.
     */
    @Test public void requestHelpWritesToSupport() throws Exception {
        AboutUs screen = Robolectric.buildActivity(AboutUs.class).setup().get();
        install(screen, Intent.ACTION_SENDTO, "mailto");
        click(screen, R.id.request_help);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals(screen.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * With no handler installed, the click starts nothing and the latest dialog shows the
     * not-supported text.
     */
    @Test public void withoutABrowserTheUserIsTold() {
        AboutUs screen = Robolectric.buildActivity(AboutUs.class).setup().get();
        click(screen, R.id.faq);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.phone_does_not_support_web),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
