package rendatia.com.trueallowance.data.bus.event;

/**
 * Immutable: userId is fixed at construction.
 */
public class OpenProfileEvent {

    public OpenProfileEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    private final int userId;
}
