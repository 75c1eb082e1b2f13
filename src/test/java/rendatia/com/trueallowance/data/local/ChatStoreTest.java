/*
 * Calls the local chat store directly and reads results back through DataManager's queries. The
 * store is ChatStore, reached by reflection through DataManager's databaseHelper field. One pair
 * of members and a server conversation holding one message are made on the first run and kept in
 * static fields, and every test signs in as me. Messages are built as JSON and parsed with the
 * app's Gson, each embedding that conversation.
 */
package rendatia.com.trueallowance.data.local;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.Message_Local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local chat store: conversation rows kept up to date by incoming messages, and messages listed newest first. */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {
    /**
     * Static so the accounts and the conversation are created only when conversation is still
     * null, then reused.
     */
    private static int me, other;
    private static JsonObject conversation;
    private DataManager data;
    private ChatStore store;
    private Gson gson;
    /**
     * When set, built messages get no internal_key.
     */
    private boolean keyless;

    @Before public void fresh() throws Exception {
        BoilerplateApplication app = (BoilerplateApplication) RuntimeEnvironment.getApplication();
        data = app.getAppComponent().getDataManager();
        gson = app.getAppComponent().getGson();
        // Reads the private field so tests can call the store's insert methods directly.
        Field field = DataManager.class.getDeclaredField("databaseHelper");
        field.setAccessible(true);
        store = (ChatStore) field.get(data);
        if (conversation == null) {
            other = TestBackend.member("store-other@example.com", "storeother", "female", "male");
            me = TestBackend.member("store-me@example.com", "storeme", "male", "female");
            int id = new JsonParser().parse(TestBackend.as(other, "/api/conversations/get_conversation", "other_user_id", "" + me))
                    .getAsJsonObject().get("id").getAsInt();
            TestBackend.as(other, "/api/conversations/" + id + "/new_message", "content", "First");
            // The conversation as find returns it to me. It is later embedded as conversation_data
            // and turned into Conversation objects.
            conversation = new JsonParser().parse(TestBackend.as(me, "/api/conversations/find")).getAsJsonArray().get(0).getAsJsonObject();
        }
        TestBackend.signIn(me);
    }

    /**
     * created_at is in seconds: a value of 999 is listed later as 999000 ms.
     */
    private Message message(int id, int from, String type, String content, String attachment, long at) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        if (!keyless) m.addProperty("internal_key", "A_" + id);
        m.addProperty("conversation", conversation.get("id").getAsInt());
        m.addProperty("user", from);
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("content_en", content);
        m.addProperty("attachment_type", attachment);
        m.addProperty("created_at", at);
        m.add("conversation_data", conversation);
        return gson.fromJson(m, Message.class);
    }

    /**
     * Fails unless exactly one conversation row exists.
     */
    private CursorRecord row() {
        List<CursorRecord> rows = data.getLocalThreads().toBlocking().first();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test public void incomingMessagesUpdateTheirConversation() {
        data.syncConversations(1).toBlocking().first();
        assertEquals("First", row().getThirdLabel());
        assertEquals(1, row().getThirdCount());

        store.insertMessage(message(9001, other, "media", "http://127.0.0.1/v.mp4", "video", 2000));
        assertEquals("New video message!", row().getThirdLabel());
        assertEquals(2, row().getThirdCount());

        store.insertMessage(message(9002, me, "media", "http://127.0.0.1/p.png", "image", 2001));
        assertEquals("You sent picture message!", row().getThirdLabel());
        assertEquals(2, row().getThirdCount());

        store.markConversationRead(row());
        assertEquals(0, row().getThirdCount());
    }

    /**
     * Inserted out of order, the messages come back newest first in milliseconds. The timestamp
     * row is stored at 1000000, not 1001000. The other member's text is trimmed, and status 2
     * marks mine while 4 marks theirs.
     */
    @Test public void messagesListNewestFirstAndMarkWhatOthersSent() {
        List<Message> messages = new ArrayList<>();
        messages.add(message(9101, other, "content", " Hi ", null, 999));
        messages.add(message(9102, me, "content", "Hello", null, 1001));
        messages.add(message(9103, other, "timestamp", "", null, 1001));
        store.insertMessages(messages, gson.fromJson(conversation, Conversation.class));

        List<Message_Local> local = data.getLocalMessages(row()).toBlocking().first();
        assertEquals(3, local.size());
        assertEquals("Hello", local.get(0).getContent());
        assertEquals(1001000L, local.get(0).getTimestamp());
        assertEquals(2, local.get(0).getStatus());
        assertEquals("timestamp", local.get(1).getType());
        assertEquals(1000000L, local.get(1).getTimestamp());
        assertEquals(999000L, local.get(2).getTimestamp());
        assertEquals("Hi", local.get(2).getContent());
        assertEquals(4, local.get(2).getStatus());
    }

    @Test public void messagesWithoutAKeyAreAllKept() {
        keyless = true;
        List<Message> messages = new ArrayList<>();
        for (int id = 9201; id <= 9203; id++) messages.add(message(id, other, "content", "M" + id, null, id));
        store.insertMessages(messages, gson.fromJson(conversation, Conversation.class));
        assertEquals(3, data.getLocalMessages(row()).toBlocking().first().size());
    }

    /**
     * A first-page replace puts in id 8001, and a later page adds the real conversation, giving
     * two rows. A page-1 sync leaves only the server's one.
     */
    @Test public void firstPageReplacesTheConversationsAndLaterPagesAddToThem() {
        JsonObject gone = conversation.deepCopy();
        gone.addProperty("id", 8001);
        store.replaceConversations(List.of(gson.fromJson(gone, Conversation.class)), true);
        store.replaceConversations(gson.fromJson("[" + conversation + "]", new TypeToken<List<Conversation>>() { }.getType()), false);
        assertEquals(2, data.getLocalThreads().toBlocking().first().size());

        data.syncConversations(1).toBlocking().first();
        assertEquals(conversation.get("id").getAsInt(), row().getFirstCount());

        data.clearLocalData();
        assertTrue(data.getLocalThreads().toBlocking().first().isEmpty());
    }
}
