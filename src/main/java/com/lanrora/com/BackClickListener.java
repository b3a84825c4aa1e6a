/*
 * Click handler that finishes the LoginPage passed to its constructor, such as for a back button.
 */
package com.lanrora.com;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LoginPage loginPage;

    BackClickListener(LoginPage page) {
        loginPage = page;
    }

    @Override
    public void onClick(View v) {
        loginPage.finish();//closes LoginPage activity
    }
}
