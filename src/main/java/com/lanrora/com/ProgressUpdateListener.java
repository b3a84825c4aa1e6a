/*
 * Logs each frame's value from the progress animator, truncated to an int, but only while the
 * LoginPage's pendingCount is nonzero.
 */
package com.lanrora.com;

import android.animation.ValueAnimator;
import android.util.Log;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProgressRunnable progressRunnable;

    ProgressUpdateListener(ProgressRunnable progressRunnable) {
        this.progressRunnable = progressRunnable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is parsed from its string form, so any numeric type works; e.g. 42.7 becomes
        // 42.
        Integer absValue =Float.valueOf(animation.getAnimatedValue().toString()).intValue();
        if(progressRunnable.webClient.loginPage.pendingCount!= 0)
            Log.e("absValue", ("ABSVALUE"+absValue));
    }
}
