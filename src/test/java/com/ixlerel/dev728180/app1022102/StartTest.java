/*
 * Finds the launcher activity from the package manager's launch intent instead of naming it, and
 * starts it with that intent. It checks that the activity is the Index and that it has one
 * thumbnail cell per entry of the photo index array, each holding an image. It then draws the
 * window's decor view into a bitmap and writes it out as a PNG.
 */
package com.ixlerel.dev728180.app1022102;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app from its launcher entry and saves a picture of the first screen under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensIndexWithAThumbnailCellForEachPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails the test if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity index = Robolectric.buildActivity(launcher, launch).setup().get();
        // Waits for the thumbnail loads, so every cell has its drawable before the checks.
        GalleryTestSupport.finishImageTasks();

        assertEquals(Photogallery_1605542192_c6377e6655.class, index.getClass());
        RecyclerView grid = index.findViewById(R.id.recycler);
        int photos = context.getResources().getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_index_files).length;
        // RecyclerView only creates children for cells on screen, so equal counts also show that
        // every photo fits on the first screen.
        assertEquals(photos, grid.getChildCount());
        for (int i = 0; i < photos; i++) {
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
        }

        View screen = index.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode makes
        // draw() render real pixels into it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "index-screen.png"))) {
            // The quality argument is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
