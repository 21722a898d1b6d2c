/*
 * Empties the banner container and hides it; the activity and placement arguments are not read.
 */
package com.ixlerel.dev728180.app1022102;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not rebuilt here: the banner slot stays empty and hidden.
 */
public final class AdHelper {
    public static void showBanner(Activity activity, LinearLayout layout, AdSettings.Placement placement) {
        layout.removeAllViews();
        // GONE rather than INVISIBLE, so the empty slot takes no room in the surrounding layout.
        layout.setVisibility(View.GONE);
    }
}
