// Stand-in for overscroll-decor (me.everything, not served): once the view is at its start or end,
// a further drag moves the whole view with resistance, and letting go springs it back.
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;

public abstract class OverScrollBounceEffectDecoratorBase implements View.OnTouchListener {

    /**
     * Damps the drag by 3 both outward and back, unlike the library, which divides by 3 only when
     * pulling outward and by 1 when pulling back.
     */
    private static final float RESISTANCE = 3f;

    private final IOverScrollDecoratorAdapter adapter;
    private final boolean horizontal;
    private float lastPos;
    private boolean started;
    private boolean overScrolling;
    private float offset;

    protected OverScrollBounceEffectDecoratorBase(IOverScrollDecoratorAdapter adapter, boolean horizontal) {
        this.adapter = adapter;
        this.horizontal = horizontal;
        adapter.getView().setOnTouchListener(this);
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override public boolean onTouch(View v, MotionEvent ev) {
        float pos = horizontal ? ev.getX() : ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPos = pos;
                started = true;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!started) {
                    lastPos = pos;
                    started = true;
                }
                float delta = pos - lastPos;
                lastPos = pos;
                if (!overScrolling) {
                    if ((delta > 0 && adapter.isInAbsoluteStart()) || (delta < 0 && adapter.isInAbsoluteEnd())) {
                        overScrolling = true;
                        offset = 0;
                    } else {
                        return false;
                    }
                }
                float next = offset + delta / RESISTANCE;
                if (offset != 0 && Math.signum(next) != Math.signum(offset)) {
                    translate(v, 0);
                    overScrolling = false;
                    return false;
                }
                translate(v, next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                started = false;
                if (!overScrolling) return false;
                overScrolling = false;
                offset = 0;
                // Springs back over a fixed 200 ms, while the library's bounce-back lasts longer
                // for larger offsets.
                if (horizontal) v.animate().translationX(0).setDuration(200).start();
                else v.animate().translationY(0).setDuration(200).start();
                return true;
        }
        return false;
    }

    private void translate(View v, float value) {
        offset = value;
        if (horizontal) v.setTranslationX(value);
        else v.setTranslationY(value);
    }
}
