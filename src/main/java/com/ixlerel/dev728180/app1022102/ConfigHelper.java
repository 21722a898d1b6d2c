/*
 * Process-wide singleton that decodes an asset image into a BitmapDrawable. ImageLoadTask and
 * PhotoViewerFragment both reach openPhoto through getInstance.
 */
package com.ixlerel.dev728180.app1022102;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The one helper per app that every photo page gets: it opens the page's photo from the assets.
 */
public final class ConfigHelper {
    private static ConfigHelper instance;
    private final Context context;

    private ConfigHelper(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigHelper getInstance(Context context) {
        // The first caller's context wins; later calls ignore their argument.
        if (instance == null) instance = new ConfigHelper(context);
        return instance;
    }

    public BitmapDrawable openPhoto(String assetPath) throws IOException {
        // try-with-resources closes the asset stream once it is decoded; an asset that does not
        // exist throws IOException from open to the caller.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        }
    }
}
