/*
 * Frame layout whose height spec is replaced by its width spec, so both dimensions are measured
 * under one constraint; an exact 300-pixel width measures 300 by 300, whatever height the parent
 * offers.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

	public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareFrameLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure the height with the width spec to keep the layout square
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
