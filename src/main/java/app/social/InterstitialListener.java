/*
 * Ties opening a category to the ad's close: the fragment's intent field must be set before the ad
 * shows, because onAdClosed reads it only at close time.
 */
package app.social;

import com.google.android.gms.ads.AdListener;

/**
 * Starts the intent that openCategory kept when the interstitial shown in its place closes.
 */
class InterstitialListener extends AdListener {
    final CategoryFragment fragment;

    InterstitialListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.activity.startActivity(fragment.intent);
    }
}
