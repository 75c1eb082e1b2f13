// Stand-in for material-rangebar (com.appyvet, not served): a horizontal bar of ticks with two pins
// that the user drags; every change reports the pins' tick indices and values. The layout sets the
// ticks with app:tickStart, app:tickEnd and app:tickInterval.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0f;
    private float tickEnd = 5f;
    private float tickInterval = 1f;
    private int leftIndex;
    private int rightIndex;
    private boolean drawTicks = true;
    private boolean draggingLeft;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tickStart".equals(name)) tickStart = attrs.getAttributeFloatValue(i, tickStart);
            if ("tickEnd".equals(name)) tickEnd = attrs.getAttributeFloatValue(i, tickEnd);
            if ("tickInterval".equals(name)) tickInterval = attrs.getAttributeFloatValue(i, tickInterval);
        }
        rightIndex = getTickCount() - 1;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(4f);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(8f);
        pinPaint.setColor(Color.DKGRAY);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        linePaint.setColor(color);
        pinPaint.setColor(color);
        invalidate();
    }

    public void setDrawTicks(boolean drawTicks) {
        this.drawTicks = drawTicks;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    /** Moves the pins to the ticks of the given values; values off the bar are ignored. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        // Values outside the bar return quietly here, unlike the library, which throws an
        // IllegalArgumentException for pin values outside tickStart to tickEnd.
        if (leftPinValue < tickStart || rightPinValue > tickEnd || leftPinValue > rightPinValue) {
            return;
        }
        setPins(Math.round((leftPinValue - tickStart) / tickInterval),
                Math.round((rightPinValue - tickStart) / tickInterval));
    }

    private int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String getPinValue(int index) {
        float value = index == getTickCount() - 1 ? tickEnd : tickStart + index * tickInterval;
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private void setPins(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getPinValue(leftIndex), getPinValue(rightIndex));
        }
    }

    private float xOf(int index) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * pinRadius();
        return getPaddingLeft() + pinRadius() + width * index / Math.max(1, getTickCount() - 1);
    }

    private int indexAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * pinRadius();
        int index = Math.round((x - getPaddingLeft() - pinRadius()) / width * (getTickCount() - 1));
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    private float pinRadius() {
        return getResources().getDisplayMetrics().density * 10;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (pinRadius() * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Pins here are plain filled circles with no value text, unlike the library, whose pins show
     * their current value in a pin-shaped label.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(getTickCount() - 1), y, barPaint);
        if (drawTicks) {
            for (int i = 0; i < getTickCount(); i++) {
                canvas.drawCircle(xOf(i), y, 4f, barPaint);
            }
        }
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, linePaint);
        canvas.drawCircle(xOf(leftIndex), y, pinRadius(), pinPaint);
        canvas.drawCircle(xOf(rightIndex), y, pinRadius(), pinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Each move jumps a pin straight to the nearest tick and reports it at once,
                // unlike the library, where the pin slides with the finger and snaps to the
                // nearest tick when released.
                if (draggingLeft && index <= rightIndex && index != leftIndex) {
                    setPins(index, rightIndex);
                } else if (!draggingLeft && index >= leftIndex && index != rightIndex) {
                    setPins(leftIndex, index);
                }
                return true;
            default:
                return true;
        }
    }
}
