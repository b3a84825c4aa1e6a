/*
 * Covers the category screen reached from the home grid, and the fragment's site lists. UserSteps
 * drives the same clicks a user would. CategoryFragment.sites is a static list, so each test reads
 * whatever the last loadCategory left there. Positions follow the home grid: 0 Social, 1 Dating, 2
 * Video, 3 Virals.
 */
package com.lanrora.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.social.CategoryFragment;
import com.lanrora.SocialClub.R;
import com.modelstorage.model.ModelItem;
import com.setting.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChildActivityTest {

    @Test
    public void categoryScreenShowsHeaderAndEachSite() {
        // Position 1 is Dating; the header shows its name and the grid shows its 15 sites.
        ChildActivity child = UserSteps.openCategory(1);

        assertEquals("Dating", ((TextView) child.findViewById(R.id.header)).getText().toString());
        GridView grid = child.findViewById(R.id.gridview);
        assertEquals(15, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Match", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        assertEquals("https://www.match.com", ((TextView) cell.findViewById(R.id.Url)).getText().toString());
        // The icon is checked by the drawable id it was created from, not by its pixels.
        assertEquals(R.drawable.match, shadowOf(((ImageView) cell.findViewById(R.id.picture)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loadCategoryReplacesTheSitesOnlyForKnownPositions() {
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();
        // The fragment is found by the tag ScreenHome adds it under, so loadCategory can be called
        // directly without a click.
        CategoryFragment fragment = (CategoryFragment) home.getSupportFragmentManager().findFragmentByTag("home_fragment");

        fragment.loadCategory(2);
        List<ModelItem> video = CategoryFragment.sites;
        assertEquals(14, video.size());
        // DailyMotion opens its own address, not DailyDot's.
        assertEquals("DailyMotion", video.get(4).getName());
        assertEquals("https://www.dailymotion.com", video.get(4).getUrl());

        // 6 is past the last category, so the list object and its size stay as they were.
        fragment.loadCategory(6);
        assertSame(video, CategoryFragment.sites);
        assertEquals(14, video.size());

        // The old list is emptied before it is replaced.
        fragment.loadCategory(3);
        // A reference kept from before now sees 0 items, so callers must read
        // CategoryFragment.sites again after each load.
        assertEquals(0, video.size());
        assertEquals("DailyDot", CategoryFragment.sites.get(12).getName());
        assertEquals("https://www.dailydot.com", CategoryFragment.sites.get(12).getUrl());
    }

    @Test
    public void siteClickOpensItsPageOnlyWithANetwork() {
        ChildActivity child = UserSteps.openCategory(1);

        // clickSite returns the intent the click started, or null when none was started.
        Intent started = UserSteps.clickSite(child, 0);
        assertEquals(LoginPage.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.match.com", started.getStringExtra("Url"));
        // Here the Image extra is a drawable name and flag is 1. LoginPageTest shows flag 2
        // carrying an image URI instead.
        assertEquals("match", started.getStringExtra("Image"));
        assertEquals("1", started.getStringExtra("flag"));
        assertEquals("Match", started.getStringExtra("name"));

        ConnectivityManager connectivity = (ConnectivityManager) child.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtils reports no connection, so the click shows a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(UserSteps.clickSite(child, 1));
        assertEquals("Network is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsMenuOpensSettingPage() {
        ChildActivity child = UserSteps.openCategory(0);

        // The category screen has the same menu and opens settings the same way home does.
        shadowOf(child).clickMenuItem(R.id.editSetting);

        Intent started = shadowOf(child).getNextStartedActivity();
        assertEquals(SettingPage.class.getName(), started.getComponent().getClassName());
        // CLEAR_TOP brings an existing SettingPage in the task to the front, closing the
        // activities above it, instead of stacking another.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
