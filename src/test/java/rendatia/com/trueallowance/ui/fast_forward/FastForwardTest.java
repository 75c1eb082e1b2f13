/*
 * One end-to-end test of the fast forward tab in Main. A second member registers for fast forward
 * through the backend, so the grid has someone to show. The signed-in member then switches a
 * session on, and the test checks the toolbar countdown, the hidden toggle, the session status the
 * server reports, the member grid, and that a cell opens a profile. Turning the counter switch off
 * must bring the toggle back and leave the server with no session.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The fast forward tab: turning a session on and off, its countdown, and the members in one. */
@RunWith(RobolectricTestRunner.class)
public class FastForwardTest {

    @Test public void sessionTurnsOnCountsDownListsMembersAndTurnsOff() throws Exception {
        int ffa = TestBackend.member("ffa@ff.example", "ffa", "female", "male");
        TestBackend.as(ffa, "/api/fast_forward/register");
        int me = TestBackend.member("ffm@ff.example", "ffm", "male", "female");
        TestBackend.signIn(me);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(1);
        TestBackend.until(() -> main.findViewById(R.id.btn_fast_forward_toggle) != null);
        main.findViewById(R.id.btn_fast_forward_toggle).performClick();

        TextView title = main.findViewById(R.id.tv_toolbar_title);
        // Hours, minutes and seconds with hours at 00 and minutes at 59 or 60, e.g. 00:59:58 for a
        // session that has just opened.
        assertTrue(title.getText().toString(), TestBackend.until(() -> title.getText().toString().matches("00:(59|60):\\d\\d")));
        assertEquals(View.GONE, main.findViewById(R.id.btn_fast_forward_toggle).getVisibility());
        DataManager data = BoilerplateApplication.from(main).getAppComponent().getDataManager();
        // refreshUser() is blocked on for its first emitted user, so this reads the server's state
        // rather than the screen's.
        assertEquals("open", data.refreshUser().toBlocking().first().getFastForwardSession().getStatus());
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertTrue(TestBackend.until(() -> grid.getChildCount() > 0));
        // Matches both "1 member" and "12 members".
        assertTrue(((TextView) main.findViewById(R.id.tv_number_of_results)).getText().toString().matches("\\d+ members?"));
        grid.getChildAt(0).performClick();
        // nextStarted returns the intent the cell click launched.
        assertEquals(Users_Profile.class.getName(), TestBackend.nextStarted(main).getComponent().getClassName());

        ((SwitchCompat) main.findViewById(R.id.tv_counter)).setChecked(false);
        // Unchecking the tv_counter switch ends the session; the toggle reappears only after that
        // round trip, hence the polling.
        assertTrue(TestBackend.until(() -> main.findViewById(R.id.btn_fast_forward_toggle).getVisibility() == View.VISIBLE));
        // With the session ended, the refreshed user carries no session object at all.
        assertNull(data.refreshUser().toBlocking().first().getFastForwardSession());
    }
}
