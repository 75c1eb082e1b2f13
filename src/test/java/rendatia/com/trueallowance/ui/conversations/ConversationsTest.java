/*
 * Exercises the conversations tab of Main against TestBackend. Each test creates a fresh member
 * with me, has other members write to that member with writes, then signs in and opens the tab
 * with openTab, reading the list through rows and row. Server state is checked by calling the API
 * as the member, and asynchronous loads are awaited with TestBackend.until rather than assumed.
 * The screen and main fields hold the Main last opened by openTab, which nextIntent and the banner
 * checks read, so openTab must run before them. Screens started by taps are read from Main's
 * started-activity queue, skipping intents that carry no component.
 */
package rendatia.com.trueallowance.ui.conversations;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversations tab: the list and its paging, delete, opening a chat behind its gate, the profile, the banner. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
    /**
     * Counter shared by every test in the class, so each member's email and username is unique
     * within one run; tests append it to names to find their own rows.
     */
    private static int next;
    private org.robolectric.android.controller.ActivityController<Main> screen;
    private Main main;

    /** A member who wrote to me; returns the conversation id. */
    private static int writes(int me, String name, String text) throws Exception {
        // The writer's gender and sought gender are the reverse of those used by me.
        int other = TestBackend.member(name + "@example.com", name, "male", "female");
        // The conversation id is read from the JSON reply to get_conversation, called as the other
        // member.
        int conversation = new com.google.gson.JsonParser().parse(TestBackend.as(other, "/api/conversations/get_conversation",
                "other_user_id", String.valueOf(me))).getAsJsonObject().get("id").getAsInt();
        // The internal_key is built from the writer's name, so each writer's message carries a
        // distinct key.
        TestBackend.as(other, "/api/conversations/" + conversation + "/new_message", "content", text, "internal_key", "K_" + name);
        return conversation;
    }

    /**
     * update is a flat list of field/value pairs for the update endpoint, e.g.
     * me("financials_search", "financially_comfortable"); with no arguments, no update call is
     * made.
     */
    private int me(String... update) throws Exception {
        int n = ++next;
        int me = TestBackend.member("tconv-me" + n + "@example.com", "tcvme" + n, "female", "male");
        if (update.length > 0) TestBackend.as(me, "/api/users/update", update);
        return me;
    }

    private RecyclerView openTab(int me) throws Exception {
        TestBackend.signIn(me);
        screen = Robolectric.buildActivity(Main.class).setup();
        main = screen.get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(3);
        // Selecting item 3 swaps the fragment in asynchronously, so this wait is needed before its
        // view can be read.
        TestBackend.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Conversations);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.recycler_view);
    }

    /** "username: last message (unread)" for each row on screen. */
    private static List<String> rows(RecyclerView list) {
        // Only children currently attached are read, in layout order, so rows scrolled off screen
        // are missing; e.g. a visible badge showing 1 yields "bob: hi (1)".
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i), badge = row.findViewById(R.id.badge_new_messages);
            rows.add(((TextView) row.findViewById(R.id.tv_username)).getText() + ": " + ((TextView) row.findViewById(R.id.tv_last_message)).getText()
                    + (badge.getVisibility() == View.VISIBLE ? " (" + ((TextView) badge).getText() + ")" : ""));
        }
        return rows;
    }

    private View row(RecyclerView list, String name) throws Exception {
        // The trailing colon keeps a name from matching a longer one such as tcvp1x1 against
        // tcvp1x10; on timeout, the current rows become the failure message.
        assertTrue(rows(list).toString(), TestBackend.until(() -> rows(list).stream().anyMatch(r -> r.startsWith(name + ":"))));
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_username)).getText().toString().equals(name)) return list.getChildAt(i);
        // Reached only if the row disappeared between the wait and the search.
        throw new AssertionError(name);
    }

    /** The next screen started, past Main's permission request. */
    private Intent nextIntent() throws Exception {
        Intent next = TestBackend.nextStarted(main);
        // An intent with no component is implicit, like the permission request, so it is skipped
        // and the next one is read; null means nothing else was started.
        return next != null && next.getComponent() == null ? nextIntent() : next;
    }

    private String nextScreen() throws Exception {
        Intent next = nextIntent();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test public void listShowsEachConversationNewestFirstWithItsUnreadCount() throws Exception {
        int me = me();
        writes(me, "tcvold" + next, "first");
        // Waiting over a second gives the two messages distinct timestamps, so newest-first has a
        // single right order.
        Thread.sleep(1100);
        writes(me, "tcvnew" + next, "second");
        RecyclerView list = openTab(me);
        // Waiting for the older row ensures the load has landed before the whole list is compared.
        row(list, "tcvold" + next);
        assertEquals(List.of("tcvnew" + next + ": second (1)", "tcvold" + next + ": first (1)"), rows(list));
    }

    @Test public void withoutConversationsTheEmptyTextShows() throws Exception {
        RecyclerView list = openTab(me());
        TextView empty = main.findViewById(R.id.tv_empty_view);
        assertTrue(TestBackend.until(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(main.getString(R.string.no_conversations), empty.getText().toString());
    }

    @Test public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        int me = me();
        // 21 conversations is one more than the 20 the first load shows, so the last one can only
        // arrive through paging.
        for (int i = 0; i < 21; i++) writes(me, "tcvp" + next + "x" + i, "page");
        RecyclerView list = openTab(me);
        assertTrue(String.valueOf(list.getAdapter().getItemCount()), TestBackend.until(() -> list.getAdapter().getItemCount() == 20));
        // Scrolling far past the end triggers the load of the next page.
        list.scrollBy(0, 10000);
        assertTrue(String.valueOf(list.getAdapter().getItemCount()), TestBackend.until(() -> list.getAdapter().getItemCount() == 21));

        // Back on the tab after another one, paging starts again from the first page.
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(2);
        // Idling lets the switch to tab 2 complete before switching back.
        shadowOf(Looper.getMainLooper()).idle();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).setCurrentItem(3);
        assertTrue(TestBackend.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Conversations));
        RecyclerView again = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.recycler_view);
        // A count of 20 rather than 21 shows that the list was reloaded from the first page.
        assertTrue(String.valueOf(again.getAdapter().getItemCount()), TestBackend.until(() -> again.getAdapter().getItemCount() == 20));
        // The list comes back scrolled to its end: the user scrolls up and down again.
        again.scrollBy(0, -10000);
        // Scrolling up first lets this downward scroll register as reaching the end again.
        again.scrollBy(0, 10000);
        assertTrue(String.valueOf(again.getAdapter().getItemCount()), TestBackend.until(() -> again.getAdapter().getItemCount() == 21));
    }

    @Test public void deleteRemovesTheConversationHereAndOnTheServer() throws Exception {
        int me = me();
        writes(me, "tcvdel" + next, "bye");
        RecyclerView list = openTab(me);
        row(list, "tcvdel" + next).findViewById(R.id.iv_delete).performClick();
        // The row leaves the adapter at once, before the server answers; the server side is then
        // polled until find returns an empty array.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(TestBackend.until(() -> {
            try { return TestBackend.as(me, "/api/conversations/find").equals("[]"); } catch (Exception e) { return false; }
        }));
    }

    @Test public void rowOpensTheChatOrThePurchaseAsTheGateSays() throws Exception {
        int me = me();
        writes(me, "tcvgate" + next, "hi");
        // A member from me() with no update passes the gate straight to Chat.
        row(openTab(me), "tcvgate" + next).findViewById(R.id.lin_conent_holder).performClick();
        assertEquals(Chat.class.getName(), nextScreen());

        // A financially_comfortable member who is not premium is sent to Purchase instead of the
        // chat.
        int comfortable = me("financials_search", "financially_comfortable");
        writes(comfortable, "tcvpay" + next, "hi");
        row(openTab(comfortable), "tcvpay" + next).findViewById(R.id.lin_conent_holder).performClick();
        assertEquals(Purchase.class.getName(), nextScreen());

        // Once the backend marks this member premium, a freshly opened tab lets the same row open
        // the chat.
        TestBackend.start().setPremium(comfortable, true);
        row(openTab(comfortable), "tcvpay" + next).findViewById(R.id.lin_conent_holder).performClick();
        assertEquals(Chat.class.getName(), nextScreen());
    }

    @Test public void premiumBannerShowsForMembersSeekingWhoAreNotPremiumAndOpensPurchase() throws Exception {
        int seeking = me("financials_search", "financially_comfortable");
        writes(seeking, "tcvban" + next, "hi");
        RecyclerView list = openTab(seeking);
        row(list, "tcvban" + next);
        // frameLayout is the banner: it is visible for this non-premium financially_comfortable
        // member and gone for the default member below.
        View banner = main.findViewById(R.id.frameLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(Purchase.class.getName(), nextScreen());

        int sought = me();
        writes(sought, "tcvnob" + next, "hi");
        row(openTab(sought), "tcvnob" + next);
        assertEquals(View.GONE, main.findViewById(R.id.frameLayout).getVisibility());
    }

    @Test public void avatarOpensTheMembersProfileOnceAlsoFromAnOpenChat() throws Exception {
        int me = me();
        writes(me, "tcvava" + next, "look");
        RecyclerView list = openTab(me);
        row(list, "tcvava" + next).findViewById(R.id.iv_avatar).performClick();
        assertEquals(Users_Profile.class.getName(), nextScreen());

        row(list, "tcvava" + next).findViewById(R.id.lin_conent_holder).performClick();
        Intent opened = nextIntent();
        // Main is paused and stopped before the Chat is built, as happens when Chat covers it.
        screen.pause().stop();
        Chat chat = Robolectric.buildActivity(Chat.class, opened).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        // The history holds a single message, so its only row carries the sender's avatar.
        assertTrue(TestBackend.until(() -> messages.getChildCount() == 1));
        messages.getChildAt(0).findViewById(R.id.iv_avatar).performClick();
        assertEquals(Users_Profile.class.getName(), TestBackend.nextStarted(chat).getComponent().getClassName());
        // About a second of looper time and real time passes, so any delayed second launch would
        // be recorded before the queue is checked for emptiness.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
