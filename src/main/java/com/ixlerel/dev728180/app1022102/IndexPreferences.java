/*
 * Reads the saved photo selection from the app's default shared preferences under the key
 * selected_index.
 */
package com.ixlerel.dev728180.app1022102;

import android.content.Context;
import android.preference.PreferenceManager;

public final class IndexPreferences {
    // The saved photo selection, or -1 when none has been saved.
    public static int getSelectedIndex(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("selected_index", -1);
    }
}
