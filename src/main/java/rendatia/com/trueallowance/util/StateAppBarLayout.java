/*
 * Registers itself for its own offset changes in the constructor and maps each offset to one of
 * three states. The listener is told only when the state actually changes.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout that knows whether it is fully expanded or fully collapsed, and tells a listener
 * each time that state changes.
 */
public class StateAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }

    /**
     * The state starts as EXPANDED, so a first callback at offset 0 notifies no one.
     */
    private State state = State.EXPANDED;
    /**
     * There is one listener: a new one replaces the old, and null turns notification off.
     */
    private OnStateChangeListener listener;

    public StateAppBarLayout(Context context) {
        this(context, null);
    }

    public StateAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(this);
    }

    public State getState() {
        return state;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State newState;
        if (verticalOffset == 0) {
            newState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= getTotalScrollRange()) {
            newState = State.COLLAPSED;
        } else {
            newState = State.IDLE;
        }
        // Repeated offsets within the same state send no callbacks.
        if (newState != state) {
            state = newState;
            if (listener != null) listener.onStateChanged(newState);
        }
    }
}
