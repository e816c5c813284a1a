package com.calteno.open.theme.extra.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the program's activities: an AppCompat activity that is its own context and that
 * re-applies the theme's colours and images in onThemeChanged when the theme changes.
 */
public class BaseThemeActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }

    /** Re-applies the current theme to this page's views; subclasses add their own. */
    public void onThemeChanged() {
    }
}
