/*
 * Shows a grid of the sites in CategoryFragment.sites under a header taken from the launching
 * intent, and offers a settings menu item. It also manages a banner ad, which is requested on
 * every resume. Its AdView is paused, resumed and destroyed along with the activity lifecycle.
 */
package com.lanrora.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import app.social.CategoryFragment;
import com.lanrora.SocialClub.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.setting.SettingPage;

public class ChildActivity extends AppCompatActivity
{

    private TextView headerView;
    private AdView adView;//for ads

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitychild);
        headerView = (TextView) findViewById(R.id.header);
        ((GridView) findViewById(R.id.gridview)).setAdapter(new ChildGridAdapter(ChildActivity.this, CategoryFragment.sites));

        // The launching intent must carry extras with headerName; otherwise getExtras() returns
        // null and the next line throws NullPointerException.
        Bundle extra = getIntent().getExtras();
        String headerName = extra.getString("headerName");
        headerView.setText(headerName);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean rtn = true;
        switch (item.getItemId())
        {
            case R.id.editSetting:
                final Intent i = new Intent(this, SettingPage.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing SettingPage to the front and finishes
                // the activities above it, instead of stacking a second copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;

            default:
                // Unhandled items go to the superclass so its default handling still applies.
                rtn = super.onOptionsItemSelected(item);
        }
        return rtn;
    }

    //load ads for activity child
    private void loadAd() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this,
                getResources().getString(R.string.ad_unit_id));

        // Look up the AdView as a resource and load a request.
        adView = (AdView) this.findViewById(R.id.ad_view);
        // Emulators are registered as test devices, so ads shown there are test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause()
    {
        // Pause the AdView.
        if (adView != null)
        {
            // The ad is paused before super.onPause, while the activity is still fully active.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // adView is null on the first resume, so only later resumes reach resume(); loadAd then
        // looks up the view again and requests a new ad each time.
        if (adView != null)
        {
            adView.resume();
        }
        loadAd();
    }

    @Override
    public void onDestroy()
    {
        // Destroy the AdView.
        if (adView != null)
        {
            // The AdView is destroyed before super.onDestroy, while the view still exists.
            adView.destroy();
        }
        super.onDestroy();
    }
}
