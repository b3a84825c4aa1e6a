/*
 * Keeps link navigation inside the LoginPage WebView and counts each link in loadCount. It
 * schedules a ProgressRunnable one second after every resource load, and hides the progress view
 * when a page finishes.
 */
package com.lanrora.com;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginPageWebViewClient extends WebViewClient {
    final LoginPage loginPage;


    LoginPageWebViewClient(LoginPage loginPage) {
        super();

        this.loginPage = loginPage;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        loginPage.loadCount++;
        Log.d("1", String.valueOf(loginPage.loadCount));

        // Returning true after loading the URL here stops the WebView from handling the same
        // navigation a second time.
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        // The Handler uses the calling thread's looper, so the runnable runs on that thread after
        // 1000 ms; one is posted per resource.
        Handler delay = new Handler();
        delay.postDelayed(new ProgressRunnable(this),
                1000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // The view is hidden only if it is currently shown; any exception is printed and
            // ignored.
            if (loginPage.progressView.isShown()) {
                loginPage.progressView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
