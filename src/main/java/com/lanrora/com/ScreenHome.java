package com.lanrora.com;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import app.social.CategoryFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanrora.SocialClub.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.setting.SettingPage;

/**
 * Home screen. It initializes the ImageLoader singleton, hosts CategoryFragment in content_frame,
 * requests storage read access and shows a banner ad.
 */
public class ScreenHome extends AppCompatActivity {
	
	ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		imageLoader = ImageLoader.getInstance();
        // Must run before any displayImage call on the singleton, including the one in LoginPage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		//create object for CategoryFragment and add or replace it on the stack
		FragmentManager fm = getSupportFragmentManager();
		// Only a fresh start creates a CategoryFragment. On recreation "home_fragment" becomes
		// currentFragment only when no saved detail fragment was found.
		if(savedInstanceState!=null)
		{
			// The key and values match those written in onSaveInstanceState.
			if (savedInstanceState.containsKey("content") && savedInstanceState.getString("content").equals("pdt_detail_fragment"))
			{
				if (fm.findFragmentByTag("pdt_detail_fragment") != null)
				{
					currentFragment = fm.findFragmentByTag("pdt_detail_fragment");
				}
			}
			if(fm.findFragmentByTag("home_fragment") != null)
			{
				homeFragment  = (CategoryFragment)fm.findFragmentByTag("home_fragment");
				if (currentFragment == null)
					currentFragment = homeFragment;
			}

		}
		else
		{
			homeFragment = new CategoryFragment();
			showFragment(homeFragment,"home_fragment");
		}
        //request storage permission
        requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,permissionRequestCode);



	}

    //for loading icons at runtime, permission request
    private void requestPermission(String permission, Integer code){
        // Asks again only when the check does not return PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                ActivityCompat.requestPermissions(this, new String[]{permission}, code);

            } else {

                ActivityCompat.requestPermissions(this, new String[]{permission}, code);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request holds no permissions, and one denied for good shows no rationale.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])){
            //ask again while the user can still grant it
            requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,permissionRequestCode);
        }

    }


	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		//Save the fragment's instance
		if (currentFragment instanceof CategoryFragment)
		{
			// Anything other than the home fragment is saved as "pdt_detail_fragment".
			outState.putString("content", "home_fragment");
		}
		else
		{
			outState.putString("content", "pdt_detail_fragment");
		}
		super.onSaveInstanceState(outState);
	}
	

    final static Integer storageRequestCode = 3;
	 CategoryFragment homeFragment;//object declared

	private Fragment currentFragment;//currently shown fragment

    public void showFragment(Fragment fragment, String name) {
		FragmentManager fm = getSupportFragmentManager();

		while(fm.popBackStackImmediate()){}
		//opens a fragment with given name
		if (fragment != null) 
		{
			final FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.content_frame, fragment, name);
			// The home fragment is kept off the back stack, so onBackPressed sees a count of 0
			// there and finishes the activity.
			if(!(fragment instanceof CategoryFragment))
				ft.addToBackStack(name);//add to the back stack
			ft.commit();
			currentFragment = fragment;
		}
	}
	
	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();//size of the back stack
		if(count>0)
		{
			super.onBackPressed();	 
		}
		else if(currentFragment instanceof CategoryFragment || fm.getBackStackEntryCount()==0 )//category fragment at FRONT
		{
            finish();
		}	
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rtn = true;
		switch (item.getItemId()) {
		case R.id.editSetting:
			Intent i = new Intent(this, SettingPage.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
			
		default:
			rtn = super.onOptionsItemSelected(item);
		}
		return rtn;
	}

	/**
	 * Request code for the storage permission request, passed to requestPermission from onCreate
	 * and onRequestPermissionsResult.
	 */
	static final Integer permissionRequestCode = 4;

    private AdView adView;

    //load ads
    private void loadAd() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this,
                getResources().getString(R.string.ad_unit_id));

        // Look up the AdView as a resource and load a request.
        adView = (AdView) this.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
        // An ad is loaded on every resume, so adView is reassigned each time, and onPause and
        // onDestroy act on the view loaded last.
        loadAd();
    }

    @Override
    public void onDestroy()
    {
        // Destroy the AdView.
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

}
