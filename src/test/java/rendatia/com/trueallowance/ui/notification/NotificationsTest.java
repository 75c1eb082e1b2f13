/*
 * Checks the notifications screen against real server events: another member favourites the
 * signed-in member and asks for private gallery access, then the list is opened twice to see the
 * unread marking clear and a row tap open Users_Profile. row renders one bound child as "name:
 * text read" or "name: text unread", so a single string assertion covers three views.
 */
package rendatia.com.trueallowance.ui.notification;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notifications list: one row per event, unread rows marked, a row opens the sender. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * A row counts as unread only when its background ColorDrawable has exactly the gray colour
     * resource; any other colour reads as read, and a background that is not a ColorDrawable
     * throws ClassCastException.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_username)).getText() + ": "
                + ((TextView) list.getChildAt(i).findViewById(R.id.tv_text)).getText() + " "
                + (((ColorDrawable) list.getChildAt(i).getBackground()).getColor() == RuntimeEnvironment.getApplication().getColor(R.color.gray) ? "unread" : "read");
    }

    private static RecyclerView open() throws Exception {
        Notifications screen = Robolectric.buildActivity(Notifications.class, Notifications.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The result of until is ignored; if two rows never appear, the later row lookups fail
        // instead.
        TestBackend.until(() -> list.getChildCount() == 2);
        return list;
    }

    @Test public void rowsShowEachEventUnreadOnceAndOpenTheSender() throws Exception {
        int me = TestBackend.member("nia@note.example", "nia", "female", "male");
        int oto = TestBackend.member("oto@note.example", "oto", "male", "female");
        TestBackend.as(oto, "/api/users/" + me + "/favorite");
        TestBackend.as(oto, "/api/users/" + me + "/request_private_gallery_access");
        TestBackend.signIn(me);
        RecyclerView list = open();
        // Newest event first: the access request, made second, is at index 0.
        assertEquals("oto: oto asked to see your private gallery unread", row(list, 0));
        assertEquals("oto: oto added you to favourites unread", row(list, 1));
        // A second open shows the same row as read, so the first open marked the events read on
        // the server.
        list = open();
        assertEquals("oto: oto asked to see your private gallery read", row(list, 0));

        list.getChildAt(1).performClick();
        // The list's context is the Notifications activity, whose next started intent must target
        // Users_Profile.
        assertEquals(Users_Profile.class.getName(), TestBackend.nextStarted((android.app.Activity) list.getContext()).getComponent().getClassName());
    }
}
