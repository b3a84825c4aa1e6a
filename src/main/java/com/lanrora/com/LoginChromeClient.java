/*
 * Routes a WebView file input through an Android file picker. The page's callback is wrapped and
 * stored on LoginPage before the picker starts, so the result that comes back later under request
 * code 1 can find it. Each new chooser replaces the stored callback.
 */
package com.lanrora.com;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Answers a page's file input: keeps the page's callback in LoginPage.muploadmessage and opens a
 * file picker with request code 1, whose result LoginPage.onActivityResult hands back.
 */
class LoginChromeClient extends WebChromeClient {
    final LoginPage loginPage;

    LoginChromeClient(LoginPage loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        loginPage.muploadmessage = new FileChooserCallback(this, filePathCallback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        loginPage.startActivityForResult(intent, 1);
        // Returning true tells the WebView that the chooser is handled here and that its callback
        // will be answered through LoginPage.
        return true;
    }
}
