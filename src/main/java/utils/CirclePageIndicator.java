/*
 * A View with only the two-argument constructor, so it can be inflated from layout XML. It meets
 * the PageIndicatorBase contract by keeping the given listener in a package-visible field,
 * replacing any earlier one.
 */
package utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator view of the home layout. It keeps the listener that it is given.
 */
public class CirclePageIndicator extends View implements PageIndicatorBase {
    ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }
}
