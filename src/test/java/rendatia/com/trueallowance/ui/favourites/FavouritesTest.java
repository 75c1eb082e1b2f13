/*
 * Tests of the Favourites activity's two tabs, MyFavourites and FavouredMe, opened with the intent
 * from Favourites.from. Favourite links are made through the backend before the member signs in.
 * rows() collects the usernames of the rows currently laid out in one tab's list, so it reflects
 * on-screen children, not the adapter count. The paging test checks that, after a page request
 * fails, the next scroll to the end asks again.
 */
package rendatia.com.trueallowance.ui.favourites;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.ui.favourites.favourited_me.FavouredMe;
import rendatia.com.trueallowance.ui.favourites.my_favourites.MyFavourites;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The favourites screen: members I favourited, and members who favourited me, paged (after a failed page too). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Both tabs live in the activity's fragment manager, so every fragment is checked against the
     * wanted class; a tab that is not attached yields an empty list.
     */
    private static List<String> rows(Favourites screen, Class<? extends Fragment> tab) {
        List<String> names = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) {
                // f.getView() must already exist, so this is only called after setup() has created
                // the tabs.
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                for (int i = 0; i < list.getChildCount(); i++)
                    names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_username)).getText().toString());
            }
        return names;
    }

    @Test public void tabsListMyFavouritesAndWhoFavouritedMeAndARowOpensTheProfile() throws Exception {
        int me = TestBackend.member("fay@fav.example", "fay", "female", "male");
        int ben = TestBackend.member("ben@fav.example", "ben", "male", "female");
        int cal = TestBackend.member("cal@fav.example", "cal", "male", "female");
        // me favourites ben, and cal favourites me, so each tab should list exactly one name.
        TestBackend.as(me, "/api/users/" + ben + "/favorite");
        TestBackend.as(cal, "/api/users/" + me + "/favorite");
        TestBackend.signIn(me);
        Favourites screen = Robolectric.buildActivity(Favourites.class, Favourites.from(RuntimeEnvironment.getApplication())).setup().get();
        // until re-reads the rows each round, since the lists fill in after their requests return.
        assertTrue(TestBackend.until(() -> rows(screen, MyFavourites.class).equals(List.of("ben"))));
        assertTrue(TestBackend.until(() -> rows(screen, FavouredMe.class).equals(List.of("cal"))));

        // Clicks the first, and only, row of the FavouredMe tab, which is cal.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof FavouredMe) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals(Users_Profile.class.getName(), TestBackend.nextStarted(screen).getComponent().getClassName());
    }

    @Test public void afterAFailedPageScrollingAsksAgain() throws Exception {
        int me = TestBackend.member("fia@fav.example", "fia", "female", "male");
        // 21 members favourite me: one more than the 20 the first page shows, so a second page
        // with one row exists.
        for (int i = 0; i < 21; i++) TestBackend.as(TestBackend.member("ff" + i + "@fav.example", "ff" + i, "male", "female"), "/api/users/" + me + "/favorite");
        TestBackend.signIn(me);
        Favourites screen = Robolectric.buildActivity(Favourites.class, Favourites.from(RuntimeEnvironment.getApplication())).setup().get();
        View tab = null;
        // Keeps the view of the FavouredMe fragment; the loading container is looked up from it as
        // well.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof FavouredMe) tab = f.getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        assertTrue(TestBackend.until(() -> list.getAdapter().getItemCount() == 20));
        // scrollToTheEndRefused gets the list and its progress container; the count must still
        // reach 21 on a plain scroll afterwards.
        TestBackend.scrollToTheEndRefused(list, tab.findViewById(R.id.progress_bar_container));
        // 100000 px is far past any list height, so this reaches the end and triggers the next
        // page request.
        list.scrollBy(0, 100000);
        assertTrue(TestBackend.until(() -> list.getAdapter().getItemCount() == 21));
    }

    @Test public void withoutFavouritesTheEmptyTextShows() throws Exception {
        // A brand new member, so neither tab has any row.
        TestBackend.signIn(TestBackend.member("eve@fav.example", "eve", "female", "male"));
        Favourites screen = Robolectric.buildActivity(Favourites.class, Favourites.from(RuntimeEnvironment.getApplication())).setup().get();
        // Every fragment in the manager must show its own empty text.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            View empty = f.getView().findViewById(R.id.tv_empty_view);
            assertTrue(f + " empty", TestBackend.until(() -> empty.getVisibility() == View.VISIBLE));
        }
    }
}
