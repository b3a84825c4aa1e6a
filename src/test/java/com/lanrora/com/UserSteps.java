/*
 * Drives the app's screens under Robolectric as a user would: a home grid click gives an intent,
 * that intent builds the category screen, and a site cell click there gives the next started
 * intent.
 */
package com.lanrora.com;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.lanrora.SocialClub.R;

import org.robolectric.Robolectric;

/** What a user does on the app's screens, shared by the tests. */
final class UserSteps {

    /** Clicks a home grid cell and returns the intent that the home screen then starts. */
    static Intent clickCategory(ScreenHome home, int position) {
        GridView grid = home.findViewById(R.id.gridview);
        grid.performItemClick(null, position, position);
        // Runs work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    static ChildActivity openCategory(int position) {
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();
        ChildActivity child = Robolectric.buildActivity(ChildActivity.class, clickCategory(home, position)).setup().get();
        // Drops intents started during setup, so clickSite returns only its own.
        shadowOf(child).clearNextStartedActivities();
        return child;
    }

    /** Clicks a site cell of a category's grid and returns the intent that is then started. */
    static Intent clickSite(ChildActivity child, int position) {
        GridView grid = child.findViewById(R.id.gridview);
        // Clicks the panel of a freshly built cell view, not a laid-out grid child.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.parentPanel).performClick();
        return shadowOf(child).getNextStartedActivity();
    }
}
