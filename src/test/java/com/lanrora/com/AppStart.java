/*
 * Boots the app under Robolectric the way a device would and prints what appears. The manifest's
 * launcher activity is built, the main looper is advanced past the splash delay, and the activity
 * the splash started is built in turn. The home grid's adapter is then asked for each cell, so the
 * category names print in grid order; nothing is asserted.
 */
package com.lanrora.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanrora.SocialClub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start in its host, Robolectric (not a test): launches the manifest's launcher
 * activity, lets the splash delay pass and prints what the screen then shows.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the first activity is not named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // 1500 ms is the splash delay that SplashTest measures. With less, no activity would have
        // started yet, and the next started intent would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity top = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Started " + splash.getClass().getName() + "; on top now: " + top.getClass().getName());
        ListAdapter grid = ((GridView) top.findViewById(R.id.gridview)).getAdapter();
        for (int i = 0; i < grid.getCount(); i++) {
            // Each cell is made with a null convertView and parent, so every cell is freshly
            // inflated.
            TextView name = grid.getView(i, null, null).findViewById(R.id.text);
            System.out.println("  category " + i + ": " + name.getText());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Only the component's class name is used to find the type; the intent itself is passed
        // on, so the activity sees its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and the visible step, so the views exist once it
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
