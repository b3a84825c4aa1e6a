/*
 * Run after a resource load, it sets progressView to 95.5 and registers a ProgressUpdateListener.
 * It then calls a() on the view and registers a ProgressAnimatorListener, reaching the view
 * through the web client's LoginPage.
 */
package com.lanrora.com;

class ProgressRunnable implements Runnable {

    final LoginPageWebViewClient webClient;

    ProgressRunnable(LoginPageWebViewClient webViewClient) {
        webClient = webViewClient;
    }

    @Override
    public void run() {
        webClient.loginPage.progressView.setProgress(95.5f);
        webClient.loginPage.progressView.getAnimator().addUpdateListener(
                new ProgressUpdateListener(this));

        webClient.loginPage.progressView.a();

        webClient.loginPage.progressView.getAnimator().addListener(new ProgressAnimatorListener(this)
                );

    }
}
