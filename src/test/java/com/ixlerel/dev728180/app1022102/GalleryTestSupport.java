/*
 * Helpers shared by the gallery tests: the asset folder of the photos, a wait for queued image
 * tasks, extraction of the shared intent from a chooser, and a reader that drains a stream into
 * bytes.
 */
package com.ixlerel.dev728180.app1022102;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class GalleryTestSupport {
    /**
     * Tests append a photo's file name to this folder to get its asset path.
     */
    static final String GALLERY = "Photogallery_1605542192_c6377e6655/gallery_0/";

    // Image tasks run one after another on AsyncTask's serial executor: a latch queued behind
    // them opens once they are done, then the main looper delivers their results.
    static void finishImageTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The result of the wait is not checked, so after a timeout the looper is still idled.
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The ACTION_SEND that the activity's last started share chooser carries.
    static Intent sharedIntent(Activity activity) {
        // getNextStartedActivity also consumes that intent, so the next call sees the one started
        // after it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    static byte[] read(InputStream in) throws IOException {
        // Takes ownership of the stream and closes it, even when reading throws.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
