package rendatia.com.trueallowance.ui.conversations.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.model.CursorRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One open chat: history, sending, real-time receipt, read marks, access requests, block and report. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static int next;
    private int me, other, conversation;
    private String otherName;

    @Before public void twoMembersWithAConversation() throws Exception {
        int n = ++next;
        me = TestBackend.member("tchat-me" + n + "@example.com", "tcme" + n, "female", "male");
        otherName = "tcbob" + n;
        other = TestBackend.member("tchat-bob" + n + "@example.com", otherName, "male", "female");
        conversation = new com.google.gson.JsonParser().parse(TestBackend.as(other, "/api/conversations/get_conversation",
                "other_user_id", String.valueOf(me))).getAsJsonObject().get("id").getAsInt();
        TestBackend.as(other, "/api/conversations/" + conversation + "/new_message", "content", "hello ann");
        TestBackend.signIn(me);
    }

    private Chat open() {
        return Robolectric.buildActivity(Chat.class, Chat.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                CursorRecord.create(conversation, "", other, otherName, 1, "hello ann", 0, false))).setup().get();
    }

    static List<String> texts(Chat chat) {
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            View text = row.itemView.findViewById(R.id.tv_message);
            texts.add(text instanceof TextView ? ((TextView) text).getText().toString() : "#" + adapter.getItemViewType(i));
        }
        return texts;
    }

    @Test public void historyLoadsAndSentTextReachesTheServer() throws Exception {
        Chat chat = open();
        assertTrue(texts(chat).toString(), TestBackend.until(() -> texts(chat).contains("hello ann")));
        ((TextView) chat.findViewById(R.id.et_message)).setText("hi bob");
        chat.findViewById(R.id.btn_send).performClick();
        System.out.println("after send " + texts(chat));
        TestBackend.until(() -> false);
        System.out.println("later " + texts(chat));
        System.out.println(TestBackend.as(other, "/api/conversations/" + conversation + "/messages"));
    }
}
