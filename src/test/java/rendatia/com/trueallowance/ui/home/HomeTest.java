/*
 * Tests of the home fragment in Main, which holds the Nearby, Hot and Newest feeds as child
 * fragments. Members are created on TestBackend with a gender and a sought gender; open() signs in
 * a new member and builds Main. tab() finds a feed's view, names() reads the usernames on the
 * cards laid out, and shown() waits for one name to appear before returning the list. Filters go
 * out as a ParamsEvent and a location update as a SyncEvent, both on the app's RxBus.
 */
package rendatia.com.trueallowance.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.bus.event.ParamsEvent;
import rendatia.com.trueallowance.data.bus.event.SyncEvent;
import rendatia.com.trueallowance.ui.home.hot.Hot;
import rendatia.com.trueallowance.ui.home.nearby.Nearby;
import rendatia.com.trueallowance.ui.home.newest.Newest;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Nearby, Hot and Newest feeds of the home screen: first load, paging (after a failed page too), pull to refresh, filters. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by open(); tab() looks up the home fragment through it.
     */
    private Main main;

    private View tab(Class<? extends Fragment> tab) {
        // fragment_container holds the home fragment, and the feeds are its children, so they are
        // not in Main's own fragment manager.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (tab.isInstance(f)) return f.getView();
        // Fails at once, naming the class, when the feed is not attached.
        throw new AssertionError(tab + " not shown");
    }

    private RecyclerView feed(Class<? extends Fragment> tab) {
        return tab(tab).findViewById(R.id.recycler_view);
    }

    /** The usernames on the cards on screen. */
    private static List<String> names(RecyclerView feed) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++)
            names.add(((TextView) feed.getChildAt(i).findViewById(R.id.tv_username)).getText().toString());
        return names;
    }

    private List<String> shown(Class<? extends Fragment> tab, String name) throws Exception {
        // The result of until is ignored: if the name never comes, whatever is shown is returned,
        // so the caller's assertion prints the list.
        TestBackend.until(() -> names(feed(tab)).contains(name));
        return names(feed(tab));
    }

    private void open(String me) throws Exception {
        // The member being signed in is male and seeks female.
        TestBackend.signIn(TestBackend.member(me + "@home.example", me, "male", "female"));
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    /**
     * A 6000 dp tall screen lets every card be laid out, since names() only sees laid-out
     * children.
     */
    @Config(qualifiers = "h6000dp")
    @Test public void feedsShowMembersSeekingMyGenderAndACardOpensTheProfile() throws Exception {
        TestBackend.member("ann@home.example", "ann", "female", "male");
        TestBackend.member("bob@home.example", "bob", "male", "female");
        TestBackend.member("cyd@home.example", "cyd", "female", "both");
        open("max");
        for (Class<? extends Fragment> tab : List.of(Nearby.class, Hot.class, Newest.class)) {
            List<String> names = shown(tab, "ann");
            // max is male seeking female: ann (female, seeking male) and cyd (female, seeking
            // both) show, while bob (male) and max himself do not.
            assertTrue(tab + ": " + names, names.contains("ann") && names.contains("cyd"));
            assertFalse(tab + ": " + names, names.contains("bob") || names.contains("max"));
        }
        // The first card in Newest is cyd, the newest matching member.
        feed(Newest.class).getChildAt(0).performClick();
        Intent next = TestBackend.nextStarted(main);
        assertEquals(Users_Profile.class.getName(), next.getComponent().getClassName());
        Users_Profile profile = Robolectric.buildActivity(Users_Profile.class, next).setup().get();
        // The profile heading is "username, age".
        assertEquals("cyd, 30", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test public void filtersReloadFromPageOneAndScrollingLoadsTheNextPage() throws Exception {
        // 23 members share the prefix "pgz": a first page of 20 and a second of 3 once the
        // username filter applies.
        for (int i = 0; i < 23; i++) TestBackend.member("pg" + i + "@home.example", "pgz" + i, "female", "female");
        TestBackend.member("pgy@home.example", "pgy", "female", "male");
        open("moe");
        assertFalse(shown(Newest.class, "pgy").contains("pgz22"));
        HashMap<String, Object> filters = new HashMap<>();
        filters.put("username", "pgz");
        BoilerplateApplication.from(main).getAppComponent().getRxBus().post(new ParamsEvent(filters));
        RecyclerView feed = feed(Newest.class);
        assertTrue(shown(Newest.class, "pgz22").contains("pgz22"));
        // Only the first page, 20 items, is loaded until a scroll reaches the end.
        assertEquals(20, feed.getAdapter().getItemCount());
        feed.scrollBy(0, 100000);
        assertTrue(TestBackend.until(() -> feed.getAdapter().getItemCount() == 23));

        // Away from Home and back: a new filter still reloads Nearby.
        int listening = TestBackend.busListeners();
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_bar);
        // Visits tabs 1, 2 and 3, then returns to 0, which is Home, idling after each switch.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tabs.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TestBackend.until(() -> TestBackend.busListeners() == listening));
        filters.put("username", "pgy");
        BoilerplateApplication.from(main).getAppComponent().getRxBus().post(new ParamsEvent(filters));
        // Nearby must now hold exactly pgy, showing the filter reached it after the round trip.
        assertTrue(TestBackend.until(() -> names(feed(Nearby.class)).equals(List.of("pgy"))));
    }

    @Test public void aFailedPageLetsTheNextScrollAskAgain() throws Exception {
        // 23 hfz members: 20 on the first page and 3 on the next.
        for (int i = 0; i < 23; i++) TestBackend.member("hf" + i + "@home.example", "hfz" + i, "female", "male");
        open("hal");
        HashMap<String, Object> filters = new HashMap<>();
        filters.put("username", "hfz");
        BoilerplateApplication.from(main).getAppComponent().getRxBus().post(new ParamsEvent(filters));
        RecyclerView feed = feed(Hot.class);
        assertTrue(TestBackend.until(() -> feed.getAdapter().getItemCount() == 20));
        // The count must reach 23 on a later plain scroll, after this refused one.
        TestBackend.scrollToTheEndRefused(feed, tab(Hot.class).findViewById(R.id.progress_bar_container));
        feed.scrollBy(0, 100000);
        assertTrue(TestBackend.until(() -> feed.getAdapter().getItemCount() == 23));
    }

    @Test public void pullingDownOrALocationUpdateReloadsTheFeed() throws Exception {
        TestBackend.member("yul@home.example", "yul", "female", "male");
        open("ned");
        shown(Newest.class, "yul");
        // zoe is created after the first load, so only a reload can show her.
        TestBackend.member("zoe@home.example", "zoe", "female", "male");
        View refresh = tab(Newest.class).findViewById(R.id.refresh_layout);
        // All touch events share one down time.
        long t = SystemClock.uptimeMillis();
        // Down at y 50, moves to 100, 300 and 500, then up at 500, all at x 100: a 450 px downward
        // drag on the refresh layout, a pull to refresh.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 50},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}})
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        assertTrue(shown(Newest.class, "zoe").contains("zoe"));

        TestBackend.member("ria@home.example", "ria", "female", "male");
        // A SyncEvent reloads Nearby but not Newest, so ria appears only in Nearby.
        BoilerplateApplication.from(main).getAppComponent().getRxBus().post(new SyncEvent());
        assertTrue(shown(Nearby.class, "ria").contains("ria"));
        assertFalse(names(feed(Newest.class)).contains("ria"));
    }
}
