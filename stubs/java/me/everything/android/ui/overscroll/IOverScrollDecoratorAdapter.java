// Stand-in for overscroll-decor (me.everything, not served): tells a bounce decorator whether its
// view is scrolled to its very start or end.
package me.everything.android.ui.overscroll;

import android.view.View;

public interface IOverScrollDecoratorAdapter {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
