/*
 * Only shows the setting_page layout. Both home and the category screen open it with
 * FLAG_ACTIVITY_CLEAR_TOP, as their tests check.
 */
package com.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrora.SocialClub.R;

/**
 * The settings screen opened from the editSetting menu item.
 */
public class SettingPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_page);
    }
}
