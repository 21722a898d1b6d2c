/*
 * Process-wide LRU cache of decoded thumbnails. getDrawable returns a hit, or on a miss runs the
 * caller's ImageLoadTask, which decodes in the background and stores its result through put.
 */
package com.ixlerel.dev728180.app1022102;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * One cache per app of the decoded thumbnails, keyed by asset path and sized in kilobytes.
 */
public final class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    // Entries are weighed in kilobytes to match that limit, so a 100 x 100
                    // ARGB_8888 bitmap counts 40000 / 1024 = 39.
                    return value.getBitmap().getByteCount() / 1024;
                }
            };

    public static synchronized ImageCache getInstance(Context context) {
        // The context argument is not used.
        if (instance == null) instance = new ImageCache();
        return instance;
    }

    /**
     * Returns the cached drawable, or starts the task that loads it and returns null.
     */
    public BitmapDrawable getDrawable(String assetPath, ImageLoadTask task) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) task.execute();
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        drawables.put(assetPath, drawable);
    }
}
