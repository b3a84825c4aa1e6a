/*
 * Posted by Splash to run on the main thread after its delay. Finishing right after the start
 * takes the splash off the back stack.
 */
package com.lanrora.com;

import android.content.Intent;

/**
 * Ends the splash: starts ScreenHome and finishes the splash.
 */
class SplashRunnable implements Runnable {
    final Splash splash;

    SplashRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, ScreenHome.class));
        splash.finish();
    }
}
