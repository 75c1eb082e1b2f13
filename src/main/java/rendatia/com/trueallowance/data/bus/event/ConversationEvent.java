package rendatia.com.trueallowance.data.bus.event;

import rendatia.com.trueallowance.data.model.CursorRecord;

/**
 * Wraps one CursorRecord, set at construction and exposed through a getter, so it can be posted as
 * one object.
 */
public class ConversationEvent {

    public ConversationEvent(CursorRecord conversation) {
        this.conversation = conversation;
    }

    public CursorRecord getConversation() {
        return conversation;
    }

    private CursorRecord conversation;
}
