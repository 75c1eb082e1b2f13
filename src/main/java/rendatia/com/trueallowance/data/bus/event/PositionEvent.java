package rendatia.com.trueallowance.data.bus.event;

/**
 * Immutable: value is fixed at construction.
 */
public class PositionEvent {
    public PositionEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private final int value;
}
