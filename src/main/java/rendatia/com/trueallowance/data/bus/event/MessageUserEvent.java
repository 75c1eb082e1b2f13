package rendatia.com.trueallowance.data.bus.event;

/**
 * Immutable: userId is fixed at construction.
 */
public class MessageUserEvent {
    public MessageUserEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    private final int userId;
}
