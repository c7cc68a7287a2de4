package com.seldelin.pitb.irrigationwatch.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screen hosts: sets the title of the support action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * A null title leaves the current one unchanged.
     */
    public void setToolbarTitle(String title) {
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
