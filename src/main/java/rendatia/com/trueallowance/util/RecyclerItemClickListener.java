/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. A GestureDetector
 * inspects intercepted events: a single tap makes onInterceptTouchEvent report a click on the
 * child under the touch and consume the event, while a long press is reported from the detector's
 * own callback. Clicks report the layout position, long clicks the adapter position.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

  public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
  }

  private OnItemClickListener listener;
  GestureDetector gestureDetector;

  public RecyclerItemClickListener(Context context, final RecyclerView recyclerView,
      OnItemClickListener listener) {
    this.listener = listener;
    gestureDetector =
        new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

          @Override
          public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Returning true only for tap-up makes the detector return true on the finger-up event
            // of a tap, which is when the click fires.
            return true;
          }

          @Override
          public void onLongPress(MotionEvent motionEvent) {
            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (child != null && RecyclerItemClickListener.this.listener != null) {
              RecyclerItemClickListener.this.listener.onItemLongClick(child,
                  recyclerView.getChildAdapterPosition(child));
            }
          }
        });
  }

  @Override
  public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
    View childView = rv.findChildViewUnder(e.getX(), e.getY());
    // The detector is fed only events that land on a child, since the earlier checks
    // short-circuit; a gesture started in empty space is not tracked.
    if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
      listener.onItemClick(childView, rv.getChildLayoutPosition(childView));
      // Returning true intercepts the gesture, so the child views receive a cancel instead of the
      // tap.
      return true;
    }
    return false;
  }

  /**
   * Left empty because clicks are handled entirely in onInterceptTouchEvent.
   */
  @Override public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }
}
