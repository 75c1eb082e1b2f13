// Stand-in for shawnlin's NumberPicker (not served): the platform NumberPicker with the styling
// setters the app calls.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.os.Build;

public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public void setDividerThickness(int thickness) {
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(thickness);
        }
    }

    /** The platform picker draws its divider from the theme; its colour cannot be set in code. */
    public void setDividerColor(int color) {
    }

    @Override
    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextColor(color);
        }
    }

    @Override
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(size);
        }
    }
}
