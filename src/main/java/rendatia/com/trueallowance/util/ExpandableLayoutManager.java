/*
 * Linear layout manager that, when a range of rows is updated, waits briefly and then checks
 * whether the row above the range plus the updated rows still fit on screen; if they don't, it
 * smooth-scrolls that preceding row to the top. Scrolls use a scroller that snaps to the start
 * with a fixed pixel offset and lasts at least as long as the wait.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ExpandableLayoutManager extends LinearLayoutManager {
    private final static int OFFSET_PADDING = 24;
    private final static int WAIT_DELAY_MILLIS = 120;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the manager, and that thread must have one.
     */
    private Handler handler;

    public ExpandableLayoutManager(Context context) {
        super(context);
        initHandler();
    }

    public ExpandableLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initHandler();
    }

    public ExpandableLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHandler();
    }

    private void initHandler() {
        handler = new Handler();
    }

    @Override
    public void onItemsUpdated(final RecyclerView recyclerView, final int startPosition, final int itemCount) {
        // The check is anchored on the row before the range, so a range starting at the first row
        // has no anchor and is skipped.
        if (startPosition == 0)
            return;

        // Delay so the updated views have been laid out and have an actual size
        handler.postDelayed(new Runnable() {
            public void run() {
                int heightSum;

                // The preceding row may already be scrolled off and recycled, in which case this
                // returns null and nothing is scrolled.
                View startPositionView = findViewByPosition(startPosition - 1);
                if (startPositionView == null) {
                    return;
                }

                // Keep the sum of the height to determine if it fits on screen
                heightSum = startPositionView.getTop() + startPositionView.getHeight();

                setSmoothScrollbarEnabled(true);

                for (int i = startPosition; i < itemCount + startPosition; i++) {
                    View targetView = findViewByPosition(i);

                    //item is not yet inflated and it is necessary to scroll to position
                    if (targetView == null) {
                        recyclerView.smoothScrollToPosition(startPosition - 1);
                        return;
                    }

                    heightSum += targetView.getHeight();
                }

                // Check if the inserted views fit on the screen without requiring to scroll
                if (heightSum > getHeight()) {
                    recyclerView.smoothScrollToPosition(startPosition - 1);
                }
            }
        }, WAIT_DELAY_MILLIS);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Every smooth scroll requested through the RecyclerView, including the ones above, goes
        // through this custom scroller.
        RecyclerView.SmoothScroller offsetSmoothScroller = new OffsetSmoothScroller(recyclerView.getContext());
        offsetSmoothScroller.setTargetPosition(position);
        startSmoothScroll(offsetSmoothScroller);
    }

    private class OffsetSmoothScroller extends LinearSmoothScroller {

        public OffsetSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ExpandableLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            // Adding OFFSET_PADDING to the start-snapped distance stops the row 24 pixels below
            // the top edge: a row at 100 gives -100, plus 24 is -76, so it settles at 24.
            return super.calculateDyToMakeVisible(view, snapPreference) + OFFSET_PADDING;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        /**
         * Short scrolls are stretched to at least WAIT_DELAY_MILLIS, e.g. a computed 40 ms becomes
         * 120 ms.
         */
        @Override
        protected int calculateTimeForScrolling(int dx) {
            int time;
            time = super.calculateTimeForScrolling(dx);
            if (time < WAIT_DELAY_MILLIS) {
                time = WAIT_DELAY_MILLIS;
            }

            return time;
        }
    }
}
