/*
 * Base activity whose onCreate applies the theme from getThemeStyle before the window is built.
 * Its setupActivity, which a subclass calls, drives the abstract hooks in a fixed order: content
 * layout, title, app bar visibility, the feature check, then ads.
 */
package com.ixlerel.dev728180.app1022102;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of both screens: applies the screen's theme, then setupActivity() lays out the content,
 * titles it, hides the app bar where the screen has no header, closes a screen whose feature is
 * not enabled and loads the ads.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract boolean shouldShowHeader();

    public abstract String[] getActivityClasses();

    protected abstract String getScreenType();

    protected abstract String getActivityTitle();

    protected abstract boolean isFeatureEnabled();

    protected abstract void setContentLayout();

    // No header image ships, so every screen starts from the unpinned theme without one.
    protected int getThemeStyle() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    public void loadAds() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the window and every inflated view
        // pick it up.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
    }

    protected void setupActivity() {
        // Content comes first so that the title, the app bar and the ads act on a screen that is
        // already laid out.
        setContentLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (!shouldShowHeader() && actionBar != null) actionBar.hide();
        // finish() does not return early, so loadAds still runs for a screen that is closing.
        if (!isFeatureEnabled()) finish();
        loadAds();
    }
}
