/*
 * Starts the given intent from the given activity by passing both straight through to
 * Activity.startActivity.
 */
package com.ixlerel.dev728180.app1022102;

import android.app.Activity;
import android.content.Intent;

public final class ActivityHelper {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
