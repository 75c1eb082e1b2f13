// Stand-in for com.dinuscxj:recyclerrefreshlayout (not served): a pull-to-refresh layout around one
// scrolling child. Pulling the child down from its top past the refresh view's height, then letting
// go, shows the refresh view spinning and calls the OnRefreshListener until setRefreshing(false).
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class RecyclerRefreshLayout extends ViewGroup {

    /**
     * Only NORMAL exists here, and setRefreshStyle ignores its argument, unlike the library, which
     * also offers PINNED and FLOAT styles that keep the content still or float the refresh view
     * over it.
     */
    public enum RefreshStyle { NORMAL }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View refreshView;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    private int offset;
    private final int touchSlop;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** NORMAL, the only style, moves the content down with the refresh view above it. */
    public void setRefreshStyle(RefreshStyle style) {
    }

    public void setRefreshView(View view, ViewGroup.LayoutParams params) {
        if (refreshView != null) removeView(refreshView);
        refreshView = view;
        addView(view, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The content jumps straight to or from the refreshing offset on the next layout, unlike
        // the library, which animates it there.
        offset = refreshing ? threshold() : 0;
        if (refreshView instanceof IRefreshStatus) {
            if (refreshing) ((IRefreshStatus) refreshView).refreshing();
            else ((IRefreshStatus) refreshView).reset();
        }
        requestLayout();
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != refreshView) return getChildAt(i);
        }
        return null;
    }

    private int threshold() {
        return refreshView == null ? 0 : refreshView.getMeasuredHeight() * 2;
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (refreshView != null) {
            ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
            refreshView.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View target = target();
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(), top + offset + target.getMeasuredHeight());
        }
        if (refreshView != null) {
            int w = refreshView.getMeasuredWidth(), h = refreshView.getMeasuredHeight();
            int x = (getWidth() - w) / 2;
            int y = top + (offset - h) / 2;
            refreshView.layout(x, y, x + w, y + h);
            refreshView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (refreshing || target == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - startY > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                    startY = ev.getY();
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return target() != null && !target().canScrollVertically(-1);
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                offset = Math.max(0, (int) ((ev.getY() - startY) / 2));
                if (refreshView instanceof IRefreshStatus) {
                    ((IRefreshStatus) refreshView).pullProgress(offset, threshold() == 0 ? 1f : Math.min(1f, offset / (float) threshold()));
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= threshold()) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else {
                    setRefreshing(false);
                }
                return true;
        }
        return false;
    }
}
