// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: an ad service, not rebuilt. It lets the app's code run and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * The SDK's initialize starts its ad service.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
