// Stand-in for overscroll-decor (me.everything, not served): the bounce along the x axis.
package me.everything.android.ui.overscroll;

public class HorizontalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {
    public HorizontalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        super(adapter, true);
    }
}
