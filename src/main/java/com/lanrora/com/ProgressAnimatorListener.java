/*
 * End-of-animation listener registered by ProgressRunnable; its onAnimationEnd is empty, and the
 * other callbacks keep the adapter's no-op defaults.
 */
package com.lanrora.com;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ProgressAnimatorListener extends AnimatorListenerAdapter {
    final ProgressRunnable progressRunnable;

    ProgressAnimatorListener(ProgressRunnable progressRunnable) {
        this.progressRunnable = progressRunnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

}
