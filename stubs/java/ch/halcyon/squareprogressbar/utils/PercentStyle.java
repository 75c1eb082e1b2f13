/*
 * Stand-in for PercentStyle of SquareProgressBar (ch.halcyon.squareprogressbar), which no registry
 * serves here: how the bar writes its percent text.
 */
package ch.halcyon.squareprogressbar.utils;

import android.graphics.Color;
import android.graphics.Paint;

public class PercentStyle {
    private final Paint.Align align;
    private final float textSize;
    private final boolean percentSign;
    private int textColor = Color.BLACK;

    public PercentStyle(Paint.Align align, float textSize, boolean percentSign) {
        this.align = align;
        this.textSize = textSize;
        this.percentSign = percentSign;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isPercentSign() {
        return percentSign;
    }

    public int getTextColor() {
        return textColor;
    }
}
