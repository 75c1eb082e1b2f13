/*
 * Image view measured with its width spec used for both dimensions, so an exact 300-pixel width
 * gives a 300-by-300 view and the height the parent offers is ignored.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView{

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure the height with the width spec to keep the view square
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
