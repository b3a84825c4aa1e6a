/*
 * Shows a page in a WebView under a header name and an icon taken from the launching intent, and
 * adds a back button and file-upload result handling. The intent supplies name, Url, Image and
 * flag; flag 2 loads Image through the shared ImageLoader, and any other value resolves it as a
 * drawable name. LoginPageWebViewClient counts link loads in loadCount and hides progressView when
 * a page finishes. The activity pauses and resumes the WebView with its own lifecycle.
 */
package com.lanrora.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.lanrora.SocialClub.R;
import com.kuassivi.view.ProgressProfileView;

public class LoginPage extends Activity {

	WebView web;
	private String url;
	private Button btback;
	private int img_icon;
    ProgressProfileView progressView;
    LinearLayout contentLayout;
    Handler handler;
    // number of urls loaded inside the web view
    int loadCount = 0;
    /**
     * Read by ProgressUpdateListener, which logs only while this is nonzero.
     */
    int pendingCount = 0;

    DisplayImageOptions options;
    /**
     * Receives the chosen file's Uri in onActivityResult and is cleared there.
     */
    ValueCallback<Uri> muploadmessage;
    TextView txtview;
    /** Create an icon loader. */
    ImageLoader imgloader = ImageLoader.getInstance();
    
    private ImageLoadingListener listener;

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);

        progressView = (ProgressProfileView) findViewById(R.id.profile);
        
        contentLayout = (LinearLayout)findViewById(R.id.layout1);

		btback = (Button) findViewById(R.id.btn_back);
		web = (WebView) findViewById(R.id.webView1);
		txtview = (TextView) findViewById(R.id.textView1);
		// Missing extras are caught and printed, which leaves the header empty instead of
		// crashing.
		try {
			Bundle extra = getIntent().getExtras();
			String channelName = extra.getString("name");
			//setting text for header
			txtview.setText(channelName);

		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bundle extra = getIntent().getExtras();
			url = extra.getString("Url");
			String str_img = extra.getString("Image");

            String channelType = extra.getString("flag");
			
			WebSettings webSettings = web.getSettings();
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            // The WebViewClient is attached inside loadWebUrl before loading, so its callbacks
            // cover the first page too.
            loadWebUrl(url);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);

            try {//for file upload
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webSettings.setAllowFileAccess(true);
                    // File access stays on for uploads, while pages loaded from file URLs may not
                    // read other files or other origins.
                    webSettings.setAllowFileAccessFromFileURLs(false);
                    webSettings.setAllowUniversalAccessFromFileURLs(false);
                    web.setFilterTouchesWhenObscured(true);
                }

            }catch(Exception e){
                e.printStackTrace();
            }

            web.setWebChromeClient(new WebChromeClient());
            web.setScrollbarFadingEnabled(true);

            // channelType is null when flag is absent; this call then throws into the catch below,
            // which skips the icon.
            if(channelType.equalsIgnoreCase("2"))
            {
                imgloader.displayImage(str_img, progressView, options, listener);
            }
            else
            img_icon = getResources().getIdentifier(str_img, "drawable", getPackageName());

			// This runs after both branches; on the flag 2 path img_icon keeps its current value,
			// which is 0 unless it was set before.
			progressView.setBackgroundResource(img_icon);

		} catch (Exception e) {
			e.printStackTrace();
		}

        handler = new Handler();
		btback.setOnClickListener(new BackClickListener(this));
        // This replaces the plain WebChromeClient set earlier, so LoginChromeClient is the one in
        // effect.
        web.setWebChromeClient(new LoginChromeClient(LoginPage.this));
	}

    //for uploading file
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only request code 1 is handled; a missing intent or a result other than RESULT_OK
        // delivers null.
        if (requestCode == 1)
        {
            if (null == muploadmessage) return;
            Uri result = intent == null || resultCode != LoginPage.RESULT_OK ? null
                    : intent.getData();
            muploadmessage.onReceiveValue(result);
            // Clearing the callback means it is answered only once.
            muploadmessage = null;

        }
    }

	private void loadWebUrl(String loadUrl)
	{
		// A new LoginPageWebViewClient bound to this activity is attached on each call.
		web.setWebViewClient(new LoginPageWebViewClient(LoginPage.this));
		web.loadUrl(loadUrl);
	}

	@Override
	public void onBackPressed() 
	{
        // Back first walks the WebView's history and closes the activity only when no earlier page
        // remains.
        if (web.canGoBack())
        {
            web.goBack();

        }
        else
        {
            super.onBackPressed();
        }
    }
	@Override
	protected void onPause() 
	{
		super.onPause();
        web.onPause();
        // pauseTimers affects every WebView in the process; onResume restores them with
        // resumeTimers.
        web.pauseTimers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only focus and animation are cleared; the view itself stays in place.
        if (progressView != null){
            progressView.clearFocus();
            progressView.clearAnimation();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        //Resume JavaScript timers for this page
        web.resumeTimers();
        web.onResume();
    }

}
