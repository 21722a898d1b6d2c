/*
 * The caller builds the task with a view and a path and hands it to ImageCache.getDrawable, which
 * executes it only on a miss. doInBackground decodes through ConfigHelper and stores the drawable
 * in the cache, and onPostExecute runs on the UI thread.
 */
package com.ixlerel.dev728180.app1022102;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Decodes an asset off the UI thread and caches it. The view gets the image only while its tag
 * still holds this path, that is while it has not been rebound to another photo.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView view;
    private final String assetPath;
    private final ImageCache cache;
    private final ConfigHelper helper;

    public ImageLoadTask(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
        this.cache = ImageCache.getInstance(view.getContext());
        this.helper = ConfigHelper.getInstance(view.getContext());
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try {
            BitmapDrawable drawable = helper.openPhoto(assetPath);
            // The drawable is cached even if the view has moved on, so a later bind of this path
            // is a hit.
            cache.put(assetPath, drawable);
            return drawable;
        } catch (IOException e) {
            // A failed open yields null, which onPostExecute skips, so the view is left as it was.
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable != null && assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the view as no longer waiting, so a second task for the same
            // path will not set it again.
            view.setTag(null);
        }
    }
}
