/*
 * Single-method contract, implemented by CirclePageIndicator, which stores the listener.
 */
package utils;

import android.support.v4.view.ViewPager;

/**
 * A page indicator that tells a listener about the pages of its pager.
 */
public interface PageIndicatorBase {
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
