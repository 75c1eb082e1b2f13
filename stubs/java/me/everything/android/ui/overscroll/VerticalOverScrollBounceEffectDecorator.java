// Stand-in for overscroll-decor (me.everything, not served): the bounce along the y axis.
package me.everything.android.ui.overscroll;

public class VerticalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {
    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        super(adapter, false);
    }
}
