/*
 * Returning false marks the touch as not consumed, so the view it is set on goes on handling the
 * event.
 */
package app.social;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves every touch to the pager.
 */
class TouchListener implements View.OnTouchListener {
    final CategoryFragment fragment;

    TouchListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
