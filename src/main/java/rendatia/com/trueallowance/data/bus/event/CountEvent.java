package rendatia.com.trueallowance.data.bus.event;

/**
 * Immutable: count is fixed at construction.
 */
public class CountEvent {

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    private final int count;
}
