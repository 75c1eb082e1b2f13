/*
 * Checks Main as the app shell: which bottom tabs swap fragments in place, which start other
 * activities, and when the filter drawer opens or stays locked. The outcome depends on how far the
 * member's profile has come: a complete member gets the tabs and the drawer, one who finished only
 * the first wizard step (60 %) is sent to CompleteProfile from the gated entries, and a brand-new
 * account is sent to Wizard while Main finishes. Helpers search the view tree for visible text,
 * name the fragment in the container, and skip started intents that have no component.
 */
package rendatia.com.trueallowance.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;
import rendatia.com.trueallowance.ui.fast_forward.FastForward;
import rendatia.com.trueallowance.ui.conversations.Conversations;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.wizard.Wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Main shell: it refreshes the user and gates the tabs and the filter drawer by eligibility. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The looper is idled after setup so fragment transactions and posted work have run before the
     * test looks at the screen.
     */
    private static Main open() {
        Main main = Robolectric.buildActivity(Main.class, Main.createWizardIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A signed-in member who has done only the first wizard step (60 %). */
    private static void halfwayMember(String email) throws Exception {
        // The update sends the gender, search choice and searched-for gender of the first wizard
        // step, and the returned user is stored as the current user before Main opens.
        TestBackend.signUpAndIn(email, "secret1");
        DataManager data = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
        HashMap<String, String> step = new HashMap<>();
        step.put("gender", "male");
        step.put("financials_search", "looking_for_financially_comfortable");
        step.put("search_for", "female");
        BoilerplateApplication.setUser(data.updateSearchingFor(step).toBlocking().first());
    }

    /**
     * A depth-first walk in which a TextView counts only if its text matches exactly and it is
     * itself VISIBLE; an ancestor's visibility is not checked, and a plain View counts as no
     * match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static String shown(Main main) {
        // Names the fragment now in the container; this throws a NullPointerException if the
        // container is empty.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getName();
    }

    private static String nextStarted(Main main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // The location permission request comes first and names no class.
        while (next != null && next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        // Gives null once no started activity with a component is left in the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test public void eligibleMemberGetsTheTabsAndTheFilterDrawer() throws Exception {
        int me = TestBackend.member("main-ok@example.com", "mainok", "male", "female");
        int fan = TestBackend.member("main-fan@example.com", "mainfan", "female", "male");
        // The favourite is made before sign-in, so it is already waiting as an unseen notification
        // when Main loads.
        TestBackend.as(fan, "/api/users/" + me + "/favorite");
        TestBackend.signIn(me);
        Main main = open();
        assertEquals(View.GONE, main.findViewById(R.id.complete_your_profile).getVisibility());

        AHBottomNavigation tabs = main.findViewById(R.id.bottom_bar);
        // The favourite is an unseen notification: the profile tab shows its count.
        assertTrue(TestBackend.until(() -> shows(tabs, "1")));
        // Tabs 1 and 3 replace the fragment in the container, which needs an idle to commit, while
        // tab 4 starts My_Profile as a separate activity.
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FastForward.class.getName(), shown(main));
        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Conversations.class.getName(), shown(main));
        tabs.setCurrentItem(4);
        assertEquals(My_Profile.class.getName(), nextStarted(main));

        // computeScroll steps the drawer's slide by hand; without it the open animation never
        // settles under Robolectric.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(TestBackend.until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(main.findViewById(R.id.navigation));
        }));

        // Back closes the open drawer first; on Home it leaves the app.
        main.onBackPressed();
        assertTrue(TestBackend.until(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(main.findViewById(R.id.navigation));
        }));
        // The first back press only closes the drawer, so the activity must not be finishing yet.
        assertFalse(main.isFinishing());
        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test public void unfinishedProfileLocksTheTabsAndTheDrawer() throws Exception {
        halfwayMember("main-half@example.com");
        Main main = open();
        // The wait is not asserted; it only gives the percentage time to arrive before the checks
        // below.
        TestBackend.until(() -> ((TextView) main.findViewById(R.id.tv_profile_percentage)).getText().toString().contains("60"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.complete_your_profile).getVisibility());
        // The label is the completed_your_profile format string filled with 60.
        assertEquals(String.format(main.getString(R.string.completed_your_profile), 60),
                ((TextView) main.findViewById(R.id.tv_profile_percentage)).getText().toString());

        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(1);
        // The Find-side tab, the Conversations tab and the filter item all start CompleteProfile
        // instead of opening.
        assertEquals(CompleteProfile.class.getName(), nextStarted(main));
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(3);
        assertEquals(CompleteProfile.class.getName(), nextStarted(main));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        assertEquals(CompleteProfile.class.getName(), nextStarted(main));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is locked closed, so a swipe cannot open it either.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(main.findViewById(R.id.navigation)));
        // Travels has no gate; coming back from it to Find keeps the drawer locked.
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(main.findViewById(R.id.navigation)));
    }

    @Test public void newAccountIsSentBackToTheWizard() throws Exception {
        TestBackend.signUpAndIn("main-new@example.com", "secret1");
        // As Splash leaves it: the session checked and the user stored.
        BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager().refreshUser().toBlocking().first();
        // Only create() is run: Main redirects and finishes in onCreate, so start and resume are
        // not needed.
        Main main = Robolectric.buildActivity(Main.class, Main.createWizardIntent(RuntimeEnvironment.getApplication(), false)).create().get();
        assertEquals(Wizard.class.getName(), nextStarted(main));
        assertTrue(main.isFinishing());
    }
}
