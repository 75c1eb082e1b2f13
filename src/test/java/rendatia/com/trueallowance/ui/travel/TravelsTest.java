/*
 * Robolectric tests of the travels tab in Main. openRowOfATrip drives each test: it signs in one
 * member and posts a London-to-Rome trip on a date used only by that call. It then switches to a
 * second account, either verified or only partly filled in, opens Main, selects the third
 * bottom-bar tab and returns the row whose date starts with that day. list and row force a layout
 * on the Travels fragment's RecyclerView, so rows can be found without a real screen.
 */
package rendatia.com.trueallowance.ui.travel;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.TravelPlan2;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.complete_profile.CompleteProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travels tab: the list of others' trips, a row that expands, and messaging a trip's owner behind the verification gate. */
@RunWith(RobolectricTestRunner.class)
public class TravelsTest {
    /**
     * Shared by all tests in the class and increased by each openRowOfATrip call, so emails,
     * usernames and trip dates do not repeat within a run.
     */
    private static int count;
    private Main main;

    private static DataManager data() {
        return BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    /** A trip of the signed-in member, from London to Rome on a day no other test uses. */
    private static void trip(String day) {
        data().createPost(TravelPlan2.create("wanting_to_travel", day, day,
                List.of(LocationPair.create("London", "Rome", "London", "Rome")))).toBlocking().first();
    }

    /** Signs in a member with a trip, then the viewer; opens the travels tab; returns the trip's row. */
    private View openRowOfATrip(boolean viewerVerified) throws Exception {
        // Maps the counter to a day in 2031 before it is increased. Count 0 gives 2031-1-1 and
        // count 29 gives 2031-2-2 (1 + 29/28, 1 + 29%28). There is no zero padding, and the day
        // stays within 1 to 28, so it exists in every month. The name uses the increased count, so
        // the first call's owner is trav1.
        String day = "2031-" + (1 + count / 28) + "-" + (1 + count % 28), name = "trav" + (++count);
        TestBackend.signIn(TestBackend.member(name + "@example.com", name, "female", "male"));
        trip(day);
        // The verified viewer is a fully created member of the opposite gender. Otherwise a fresh
        // sign-up gets only its search preferences and traits set through DataManager, and the
        // unverified test expects that account to be sent to CompleteProfile.
        if (viewerVerified) TestBackend.signIn(TestBackend.member(name + "v@example.com", name + "v", "male", "female"));
        else {
            TestBackend.signUpAndIn(name + "u@example.com", "secret1");
            data().updateSearchingFor(form("gender", "male", "financials_search", "looking_for_financially_comfortable", "search_for", "female"))
                    .toBlocking().first();
            // The user returned by updateTraits is handed to BoilerplateApplication.setUser, so
            // the screens opened next see these traits.
            BoilerplateApplication.setUser(data().updateTraits(form("username", name + "u", "age", "30", "city", "Paris", "country", "France"))
                    .toBlocking().first());
        }
        // After setup, the following loop drains every activity Main started on launch. Later
        // nextStarted calls then see only intents caused by the test's own clicks.
        main = Robolectric.buildActivity(Main.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(2);
        // Index 2 of the bottom bar must show Travels for list() to return a RecyclerView. The
        // trip's row exists only after the feed loads, so the condition is checked through
        // TestBackend.until before the row is fetched again.
        assertTrue(TestBackend.until(() -> row(list(), day) != null));
        return row(list(), day);
    }

    private static java.util.HashMap<String, String> form(String... fields) {
        java.util.HashMap<String, String> form = new java.util.HashMap<>();
        // Pairs consecutive arguments as key then value. An odd count throws
        // ArrayIndexOutOfBoundsException when reading the last key's value.
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        return form;
    }

    private RecyclerView list() {
        android.support.v4.app.Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Returns null while the container holds some other fragment, which row treats as not
        // found yet.
        return tab instanceof Travels ? (RecyclerView) tab.getView().findViewById(R.id.recycler_view) : null;
    }

    private static View row(RecyclerView list, String day) {
        if (list == null) return null;
        // A measure plus a 20000-pixel-tall layout attaches enough children that the trip's row is
        // among getChildCount.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        // Matches the date text starting with the day followed by " to". That way 2031-1-1 does
        // not match a row for 2031-1-12.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_date)).getText().toString().startsWith(day + " to")) return list.getChildAt(i);
        return null;
    }

    @Test public void listShowsOthersTripsAndARowExpands() throws Exception {
        View row = openRowOfATrip(true);
        assertEquals("Rome", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.lin_details_root).getVisibility());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the row again after the click, using the day cut from its date text; replaceFirst
        // drops " to" and everything after it, line breaks included.
        row = row(list(), ((TextView) row.findViewById(R.id.tv_date)).getText().toString().replaceFirst(" to[\\s\\S]*", ""));
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_details_root).getVisibility());
        assertEquals("London", ((TextView) row.findViewById(R.id.tv_traveling_from)).getText().toString());
    }

    @Test public void messagingTheOwnerOpensTheirChatForAVerifiedMember() throws Exception {
        View row = openRowOfATrip(true);
        row.findViewById(R.id.iv_message).performClick();
        Intent next = TestBackend.nextStarted(main);
        assertEquals(Chat.class.getName(), next.getComponent().getClassName());
        CursorRecord chat = next.getParcelableExtra("Conversation_extra");
        // The chat's second label must be the trip owner's username: trav plus the count that
        // openRowOfATrip just used.
        assertEquals("trav" + count, chat.getSecondLabel());
    }

    @Test public void messagingTheOwnerAsksAnUnverifiedMemberToCompleteTheProfile() throws Exception {
        openRowOfATrip(false).findViewById(R.id.iv_message).performClick();
        assertEquals(CompleteProfile.class.getName(), TestBackend.nextStarted(main).getComponent().getClassName());
    }

    @Test public void searchKeepsOnlyTripsThroughThePlaceTyped() throws Exception {
        View row = openRowOfATrip(true);
        String day = ((TextView) row.findViewById(R.id.tv_date)).getText().toString().replaceFirst(" to[\\s\\S]*", "");
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // "tokyo" matches neither city, so the row must vanish. The partial, lower-case "rom" must
        // bring it back because it matches Rome.
        search.setQuery("tokyo", false);
        assertTrue(TestBackend.until(() -> row(list(), day) == null));
        search.setQuery("rom", false);
        assertTrue(TestBackend.until(() -> row(list(), day) != null));
    }
}
