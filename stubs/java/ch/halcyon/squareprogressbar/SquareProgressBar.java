/*
 * Stand-in for SquareProgressBar (ch.halcyon.squareprogressbar), which no registry serves here:
 * an image with a square outline drawn clockwise from the top centre up to the progress percent,
 * and the percent written over the image once showProgress(true) and a PercentStyle are set.
 */
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import ch.halcyon.squareprogressbar.utils.PercentStyle;

/**
 * In this stub the bar is itself an ImageView that draws the outline and the percent over its own
 * picture, unlike the library, whose SquareProgressBar is a RelativeLayout holding a separate
 * image view and progress view.
 */
public class SquareProgressBar extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private boolean showProgress;
    private PercentStyle percentStyle;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.DKGRAY);
        setWidth(10);
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }

    public void setColor(String color) {
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** Outline width in dp. */
    public void setWidth(int width) {
        linePaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void showProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    public void setPercentStyle(PercentStyle percentStyle) {
        this.percentStyle = percentStyle;
        invalidate();
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = linePaint.getStrokeWidth() / 2;
        float r = getWidth() - s, b = getHeight() - s;
        // The outline from the top centre clockwise, as corner points.
        float[] xs = {getWidth() / 2f, r, r, s, s, getWidth() / 2f};
        float[] ys = {s, s, b, b, s, s};
        float left = (float) (2 * ((r - s) + (b - s)) * progress / 100);
        for (int i = 0; i < xs.length - 1 && left > 0; i++) {
            float len = Math.abs(xs[i + 1] - xs[i]) + Math.abs(ys[i + 1] - ys[i]);
            float part = len == 0 ? 0 : Math.min(1, left / len);
            canvas.drawLine(xs[i], ys[i], xs[i] + (xs[i + 1] - xs[i]) * part,
                    ys[i] + (ys[i + 1] - ys[i]) * part, linePaint);
            left -= len;
        }
        if (showProgress && percentStyle != null) {
            textPaint.setColor(percentStyle.getTextColor());
            textPaint.setTextAlign(percentStyle.getAlign());
            textPaint.setTextSize(percentStyle.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
            float x = percentStyle.getAlign() == Paint.Align.LEFT ? 2 * s
                    : percentStyle.getAlign() == Paint.Align.RIGHT ? getWidth() - 2 * s : getWidth() / 2f;
            float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText((int) progress + (percentStyle.isPercentSign() ? "%" : ""), x, y, textPaint);
        }
    }
}
