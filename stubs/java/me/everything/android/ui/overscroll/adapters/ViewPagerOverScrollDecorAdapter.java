// Stand-in for overscroll-decor (me.everything, not served): a ViewPager is at its start on the
// first page and at its end on the last one.
package me.everything.android.ui.overscroll.adapters;

import android.support.v4.view.ViewPager;
import android.view.View;

import me.everything.android.ui.overscroll.IOverScrollDecoratorAdapter;

public class ViewPagerOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final ViewPager viewPager;

    public ViewPagerOverScrollDecorAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override public View getView() {
        return viewPager;
    }

    @Override public boolean isInAbsoluteStart() {
        return !viewPager.canScrollHorizontally(-1);
    }

    @Override public boolean isInAbsoluteEnd() {
        return !viewPager.canScrollHorizontally(1);
    }
}
