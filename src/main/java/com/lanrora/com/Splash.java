/*
 * Splash screen that starts the Mobile Ads SDK with the ad unit id string. After SPLASH_TIME_OUT
 * (1500 ms), it runs a SplashRunnable built with this activity.
 */
package com.lanrora.com;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.lanrora.SocialClub.R;

public class Splash extends AppCompatActivity
{

    // Splash screen timer
    private static int SPLASH_TIME_OUT = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.ad_unit_id));//initializing Mobile Ads SDK

        // A Handler created here posts to the main thread's looper, so the runnable runs on the UI
        // thread.
        new Handler().postDelayed(new SplashRunnable(this),SPLASH_TIME_OUT);
    }

}
