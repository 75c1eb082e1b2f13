/*
 * Draws a stroked arc in the primary color and drives it from the refresh callbacks. The callbacks
 * only set the sweep and the refreshing flag and then invalidate. onDraw draws with that state
 * and, while refreshing, advances the rotation and asks for another frame, so the spin continues
 * only while the view keeps being drawn.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dinuscxj.refresh.IRefreshStatus;

import rendatia.com.trueallowance.R;

/**
 * The refresh indicator shown by RecyclerRefreshLayout: an arc that grows with the pull and spins
 * while a refresh runs.
 */
public class DividerDecoration extends View implements IRefreshStatus {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float sweep;
    /**
     * reset() never clears this, so the next spin starts from the last angle.
     */
    private float rotation;
    private boolean refreshing;

    public DividerDecoration(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtils.dpToPx(3));
        paint.setColor(ContextCompat.getColor(context, R.color.primary));
    }

    @Override
    public void reset() {
        refreshing = false;
        sweep = 0;
        invalidate();
    }

    @Override
    public void refreshing() {
        refreshing = true;
        sweep = 270;
        invalidate();
    }

    @Override
    public void pullProgress(float pullDistance, float pullProgress) {
        // A progress of 0.5 gives a sweep of 135 degrees, and 1.0 gives the full 270.
        sweep = 270 * pullProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The inset keeps the stroke, which straddles the oval's edge, inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // drawArc measures 0 degrees at three o'clock, so subtracting 90 starts the arc at twelve.
        canvas.drawArc(bounds, rotation - 90, sweep, false, paint);
        if (refreshing) {
            // At 8 degrees per frame, a full turn takes 45 frames.
            rotation = (rotation + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
