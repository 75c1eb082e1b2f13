// Stand-in for overscroll-decor (me.everything, not served): puts the bounce on a RecyclerView
// along the given axis.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static void setUpOverScroll(final RecyclerView recyclerView, final int orientation) {
        IOverScrollDecoratorAdapter adapter = new IOverScrollDecoratorAdapter() {
            @Override public View getView() {
                return recyclerView;
            }

            @Override public boolean isInAbsoluteStart() {
                return orientation == ORIENTATION_VERTICAL
                        ? !recyclerView.canScrollVertically(-1) : !recyclerView.canScrollHorizontally(-1);
            }

            @Override public boolean isInAbsoluteEnd() {
                return orientation == ORIENTATION_VERTICAL
                        ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
            }
        };
        // Any value but 0 means horizontal, and nothing is returned, while the library returns the
        // decorator and throws on unknown orientations.
        if (orientation == ORIENTATION_VERTICAL) new VerticalOverScrollBounceEffectDecorator(adapter);
        else new HorizontalOverScrollBounceEffectDecorator(adapter);
    }
}
