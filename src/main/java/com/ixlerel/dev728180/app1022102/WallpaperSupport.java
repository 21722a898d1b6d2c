/*
 * Gives fixed answers about setting a wallpaper: both checks return true, and openWallpaperPicker
 * starts ACTION_SET_WALLPAPER from the given activity.
 */
package com.ixlerel.dev728180.app1022102;

import android.app.Activity;
import android.content.Intent;

/**
 * Device quirks of setting a wallpaper: every device here takes the "set as" chooser and has the
 * system's wallpaper picker.
 */
public final class WallpaperSupport {
    public static boolean prefersSetAsIntent() {
        return true;
    }

    public static boolean hasWallpaperPicker() {
        return true;
    }

    public static void openWallpaperPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
