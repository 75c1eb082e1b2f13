/*
 * Tests one open Chat against TestBackend. Before each test, two fresh members are created; the
 * other member starts a conversation with the first and writes "hello ann", and the first member
 * is signed in. open builds the Chat for that conversation and returns once the greeting is on
 * screen. texts turns the visible rows into strings indexed by adapter position, so the newest
 * message comes first. say writes as the other member and serverMessages reads the history as the
 * signed-in member, so the helpers only work after the @Before method has set the shared fields.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.gotev.uploadservice.UploadService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.ui.users_profile.UsersProfileTest;
import rendatia.com.trueallowance.data.SocketManager;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.conversations.gallery_preview.ChatGalleryPreview;
import rendatia.com.trueallowance.ui.main.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** One open chat: history, sending text and media, real-time receipt, read marks, access requests, block, report. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Static, so each test's members get new emails and usernames within a run.
     */
    private static int next;
    private int me, other, conversation;
    private String otherName;

    @Before public void twoMembersWithAConversation() throws Exception {
        int n = ++next;
        me = TestBackend.member("tchat-me" + n + "@example.com", "tcme" + n, "female", "male");
        otherName = "tcbob" + n;
        other = TestBackend.member("tchat-bob" + n + "@example.com", otherName, "male", "female");
        // The conversation id is read from the JSON reply to get_conversation, called as the other
        // member.
        conversation = new com.google.gson.JsonParser().parse(TestBackend.as(other, "/api/conversations/get_conversation",
                "other_user_id", String.valueOf(me))).getAsJsonObject().get("id").getAsInt();
        // The greeting leaves one unseen message for me; the first test counts it and open waits
        // for it.
        say("hello ann");
        TestBackend.signIn(me);
    }

    private void say(String text) throws Exception {
        // internal_key is derived from the text's hash, so the same text always yields the same
        // key.
        TestBackend.as(other, "/api/conversations/" + conversation + "/new_message", "content", text, "internal_key", "B_" + text.hashCode());
    }

    private String serverMessages() throws Exception {
        return TestBackend.as(me, "/api/conversations/" + conversation + "/messages");
    }

    private Chat open() throws Exception {
        // The record is built from the conversation, member and greeting set up before the test.
        Chat chat = Robolectric.buildActivity(Chat.class, Chat.createIntent(RuntimeEnvironment.getApplication(),
                CursorRecord.create(conversation, "", other, otherName, 1, "hello ann", 0, false))).setup().get();
        assertTrue(texts(chat).toString(), TestBackend.until(() -> texts(chat).contains("hello ann")));
        return chat;
    }

    /** The rows on screen, newest first (a second's messages in any order): a text row shows its text, a media row "media" (+ " uploading"). */
    static List<String> texts(Chat chat) {
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        // Filled with nulls first so each row can be set at its adapter position rather than its
        // child index; position 0 is the newest message.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(null);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i), text = row.findViewById(R.id.tv_message), uploading = row.findViewById(R.id.tv_uploading);
            // A row whose tv_message is not a TextView counts as media, with " uploading" added
            // while its uploading label is visible.
            texts.set(list.getChildAdapterPosition(row), text instanceof TextView ? ((TextView) text).getText().toString()
                    : "media" + (uploading != null && uploading.getVisibility() == View.VISIBLE ? " uploading" : ""));
        }
        return texts;
    }

    @Test public void openingLoadsTheHistoryAndMarksItSeen() throws Exception {
        // Before the chat is opened, the server counts the greeting as unseen.
        assertTrue(TestBackend.as(me, "/api/conversations/find").contains("\"total_unseen_messages\":1"));
        open();
        // Marking messages seen happens in the background, so the count is polled until it drops
        // to 0.
        assertTrue(TestBackend.until(() -> {
            try { return TestBackend.as(me, "/api/conversations/find").contains("\"total_unseen_messages\":0"); } catch (Exception e) { return false; }
        }));
    }

    @Test public void sentTextShowsAndReachesTheServer() throws Exception {
        Chat chat = open();
        ((TextView) chat.findViewById(R.id.et_message)).setText("hi bob");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent text must appear at position 0, the newest, and the input field must be
        // cleared.
        assertTrue(texts(chat).toString(), TestBackend.until(() -> texts(chat).get(0).equals("hi bob")));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_message)).getText().toString());
        assertTrue(TestBackend.until(() -> {
            try { return serverMessages().contains("\"content\":\"hi bob\""); } catch (Exception e) { return false; }
        }));
    }

    @Test public void messageFromTheOtherMemberAppearsInTheOpenChat() throws Exception {
        // Main is built first and the test waits for the subscription to this member's message
        // channel, so the push cannot be sent before anything listens.
        Robolectric.buildActivity(Main.class).setup();
        SocketManager.getInstance(); // waits while Main's listener connects and subscribes
        assertTrue(TestBackend.until(() -> TestBackend.subscribed("messages/" + me)));
        Chat chat = open();
        say("are you there");
        assertTrue(texts(chat).toString(), TestBackend.until(() -> texts(chat).contains("are you there")));
    }

    @Test public void pickedImageShowsPendingAndIsUploadedToTheConversation() throws Exception {
        Chat chat = open();
        // The picked image is a file in the app cache, and its file URI fills every URL field of
        // the attachment.
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        String uri = Uri.fromFile(photo).toString();
        String json = BoilerplateApplication.from(chat).getAppComponent().getGson().toJson(
                ProfileAttachment.create(-2, "image", uri, uri, "profile", uri, false, "in_review"), ProfileAttachment.class);
        chat.findViewById(R.id.iv_upload).performClick();
        // The launched picker intent is answered with RESULT_OK and the JSON under
        // "Upload_request_id".
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("Upload_request_id", json));
        // The pending row shows at the top as "media uploading" before any upload runs.
        assertTrue(texts(chat).toString(), TestBackend.until(() -> texts(chat).get(0).equals("media uploading")));
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // Robolectric records started services without running them, so UploadService is created
        // and given the start command here to perform the upload.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        assertTrue(TestBackend.until(() -> {
            try { return serverMessages().contains("\"type\":\"media\""); } catch (Exception e) { return false; }
        }));
        // A fresh Chat loaded from the server shows two rows, the greeting and the media row, with
        // no uploading label.
        Chat again = open();
        assertTrue(texts(again).toString(), TestBackend.until(() -> texts(again).size() == 2 && texts(again).contains("media")));
    }

    @Test public void receivedImageOpensFullScreen() throws Exception {
        // Sent with an attachment and no content, the message shows as a media row.
        TestBackend.as(other, "/api/conversations/" + conversation + "/new_message", "attachment", "beach.png", "internal_key", "B_img");
        Chat chat = open();
        assertTrue(texts(chat).toString(), TestBackend.until(() -> texts(chat).contains("media")));
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // The media row's index in texts is its adapter position, which is what
        // findViewHolderForAdapterPosition expects.
        list.findViewHolderForAdapterPosition(texts(chat).indexOf("media")).itemView.performClick();
        Intent preview = TestBackend.nextStarted(chat);
        String url = preview.<ProfileAttachment>getParcelableExtra(ChatGalleryPreview.EXTRA_ATTACHMENT).getUrl();
        // The preview's URL must be a .png that also appears in the server's history.
        assertTrue(url, url.endsWith(".png") && serverMessages().contains(url));
        ChatGalleryPreview screen = Robolectric.buildActivity(ChatGalleryPreview.class, preview).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.video_view).getVisibility());
    }

    @Test public void approvingTheAccessRequestAnswersItAndHidesTheBar() throws Exception {
        // The other member's request makes the access bar appear once the chat opens.
        TestBackend.as(other, "/api/users/" + me + "/request_private_gallery_access");
        Chat chat = open();
        View bar = chat.findViewById(R.id.request_access_container);
        assertTrue(TestBackend.until(() -> bar.getVisibility() == View.VISIBLE));
        chat.findViewById(R.id.btn_approve).performClick();
        assertTrue(TestBackend.until(() -> bar.getVisibility() == View.GONE));
        // Approval sends the other member an approved_request notification.
        assertTrue(TestBackend.as(other, "/api/users/me/notifications").contains("approved_request"));
    }

    @Test public void blockFromTheMenuBlocksTheMember() throws Exception {
        Chat chat = open();
        // The options menu exists only after the screen has loaded, so the test waits for the
        // block item before clicking it.
        assertTrue(TestBackend.until(() -> shadowOf(chat).getOptionsMenu() != null && shadowOf(chat).getOptionsMenu().findItem(R.id.action_block) != null));
        shadowOf(chat).clickMenuItem(R.id.action_block);
        // The confirmation text names the blocked member.
        assertEquals(otherName + " has been blocked.", UsersProfileTest.dialog());
        try {
            say("still there?");
            fail("a blocked member could still write");
        } catch (java.io.IOException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("403"));
        }
    }

    @Test public void reportFromTheMenuReportsTheMemberWithoutBlocking() throws Exception {
        Chat chat = open();
        assertTrue(TestBackend.until(() -> shadowOf(chat).getOptionsMenu() != null && shadowOf(chat).getOptionsMenu().findItem(R.id.action_report) != null));
        shadowOf(chat).clickMenuItem(R.id.action_report);
        assertEquals(otherName + " has been reported.", UsersProfileTest.dialog());
        // The report is read back from the DataManager's copy of the other member, whose relation
        // is marked reported.
        assertTrue(BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager()
                .getUser(other, false).toBlocking().first().getRelation().isReported());
        // say throws when the server refuses, so reaching the end shows that the other member can
        // still write after a report.
        say("still there?");
    }
}
