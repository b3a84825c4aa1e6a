/*
 * Tests the home activity: its six-category grid, the storage permission request, opening a
 * category, the interstitial counter, the settings menu and recreation. Permission answers go back
 * through answerPermission in the form the system uses. Category clicks go through
 * UserSteps.clickCategory, which returns the intent they started. The interstitial test reads the
 * count kept under count in the socialclub preferences.
 */
package com.lanrora.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.social.CategoryFragment;
import com.lanrora.SocialClub.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.setting.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreenHomeTest {

    @Test
    public void homeShowsTheSixCategoriesAndAsksForStorageUntilGranted() {
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();

        // The fragment sits in content_frame, and the grid checked below is part of its view.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CategoryFragment);
        ListAdapter grid = ((GridView) home.findViewById(R.id.gridview)).getAdapter();
        // Expected names in adapter order, the same order the category positions use elsewhere.
        String[] names = {"Social", "Dating", "Video", "Virals", "Funny", "Movies"};
        assertEquals(names.length, grid.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getView(i, null, null).findViewById(R.id.text)).getText().toString());
        }
        // ScreenHome sets up the shared ImageLoader when it is created.
        assertTrue(ImageLoader.getInstance().isInited());

        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Storage is requested on create with request code 4.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertEquals(4, asked.requestCode);
        // A plain denial: the system would still show the dialog, with a rationale.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        answerPermission(home, asked, PackageManager.PERMISSION_DENIED);
        // A denial while a rationale would still be shown leads to a new request, seen here as a
        // different request object.
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(asked, again);

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is also made in the package manager, so a check after the answer sees it.
        answerPermission(home, again, PackageManager.PERMISSION_GRANTED);
        // Once granted, no further request is made: the last request is still the same object.
        assertSame(again, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void storageIsNotAskedAgainWhenCancelledOrDeniedForGood() {
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();

        // A cancelled dialog answers with no permissions and no results.
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, 0, null);
        // Denied with "don't ask again": no rationale, and a new request would be denied at once.
        answerPermission(home, asked, PackageManager.PERMISSION_DENIED);
        // Neither the cancel nor the final denial led to a new request.
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
    }

    /** Delivers the user's answer to a permission request the way the system does. */
    static void answerPermission(ScreenHome home, ShadowActivity.PermissionsRequest request, int result) {
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // -1 is RESULT_OK, the code the platform uses when the dialog was answered.
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1, answer);
    }

    @Test
    public void clickingACategoryOpensItsSites() {
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();

        // Position 1 opens ChildActivity for Dating and has already filled sites with its 15
        // entries.
        Intent started = UserSteps.clickCategory(home, 1);

        assertEquals(ChildActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Dating", started.getStringExtra("headerName"));
        assertEquals(15, CategoryFragment.sites.size());
        assertEquals("Match", CategoryFragment.sites.get(0).getName());
    }

    @Test
    public void interstitialIsShownOnOpensWhereTheCounterReadsZero() {
        ActivityController<ScreenHome> controller = Robolectric.buildActivity(ScreenHome.class).setup();
        ScreenHome home = controller.get();
        // A default of -1 in the reads below would show that the key was never written.
        SharedPreferences counter = home.getSharedPreferences("socialclub", 0);

        // The ad loaded on resume is shown on the first open; the category opens when it closes.
        Intent afterAd = UserSteps.clickCategory(home, 2);
        assertEquals("Video", afterAd.getStringExtra("headerName"));
        // The first open read 0 and showed the ad; the counter is now 1.
        assertEquals(1, counter.getInt("count", -1));

        // Non-zero counts open at once and step the counter, here from 1 to 2.
        assertEquals("Funny", UserSteps.clickCategory(home, 4).getStringExtra("headerName"));
        assertEquals(2, counter.getInt("count", -1));
        UserSteps.clickCategory(home, 0);
        // The third open wraps the counter from 2 back to 0, a cycle of three opens.
        assertEquals(0, counter.getInt("count", -1));

        // The shown ad is used up: with none loaded, a zero counter stays at zero.
        assertEquals("Movies", UserSteps.clickCategory(home, 5).getStringExtra("headerName"));
        assertEquals(0, counter.getInt("count", -1));

        // Back on the screen a new ad is requested, and the next open shows it.
        controller.pause().resume();
        UserSteps.clickCategory(home, 3);
        // The newly loaded ad is shown, and the counter moves from 0 to 1.
        assertEquals(1, counter.getInt("count", -1));
    }

    @Test
    public void settingsMenuOpensSettingPage() {
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();

        shadowOf(home).clickMenuItem(R.id.editSetting);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingPage.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Building SettingPage from the started intent checks that it starts and inflates its
        // layout.
        Robolectric.buildActivity(SettingPage.class, started).setup();
    }

    @Test
    public void recreatedHomeKeepsItsFragmentAndBackFinishes() {
        ActivityController<ScreenHome> controller = Robolectric.buildActivity(ScreenHome.class).setup();
        ScreenHome first = controller.get();
        // Granted first, so the recreated activity starts with storage already allowed.
        shadowOf(first.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermission(first, shadowOf(first).getLastRequestedPermission(), PackageManager.PERMISSION_GRANTED);
        // recreate saves and restores state as a configuration change would.
        controller.recreate();
        ScreenHome home = controller.get();

        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The saved state keeps the current fragment's tag under content, and the restored
        // fragment is found under that tag.
        assertEquals("home_fragment", saved.getString("content"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_fragment") instanceof CategoryFragment);

        // Back on home finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
