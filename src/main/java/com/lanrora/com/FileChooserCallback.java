/*
 * Adapts a callback that delivers a single Uri into the array-of-Uri callback it wraps.
 */
package com.lanrora.com;

import android.net.Uri;
import android.webkit.ValueCallback;

class FileChooserCallback implements ValueCallback {
    final LoginChromeClient chromeClient;
    final ValueCallback callback;

    FileChooserCallback(LoginChromeClient chromeClient, ValueCallback mUploadCallbackAboveL) {
        this.chromeClient = chromeClient;
        this.callback = mUploadCallbackAboveL;
    }

    @Override
    public void onReceiveValue(Object value) {
        // Any value that is neither a Uri nor null throws ClassCastException here.
        receiveUri((Uri) value);
    }

    public void receiveUri(Uri uri) {
        Uri[] results = null;
        // When nothing is selected, null is passed on rather than an empty array.
        if (uri != null)
            results = new Uri[]{uri};

        callback.onReceiveValue(results);
    }
}
