/*
 * Robolectric tests of the Index screen, Photogallery_1605542192_c6377e6655. They cover the grid's
 * column count and cell width at two screen sizes, cache hits and stale loads in ImageCache and
 * ImageLoadTask, opening the Viewer from a cell, and sharing an asset through FileAssetProvider
 * from the long-press menu. Every test starts from an Index whose thumbnail tasks have already
 * finished.
 */
package com.ixlerel.dev728180.app1022102;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    private Photogallery_1605542192_c6377e6655 index;
    private RecyclerView grid;

    @Before
    public void startIndex() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // grid has laid out its cells.
        index = Robolectric.buildActivity(Photogallery_1605542192_c6377e6655.class).setup().get();
        // Lets the thumbnail loads started by binding finish, so the cells hold their images
        // before any test looks at them.
        GalleryTestSupport.finishImageTasks();
        grid = index.findViewById(R.id.recycler);
    }

    @Test
    public void gridTakesFourColumnsWhenAThirdOfTheShortSideLeavesARemainder() {
        // 320 x 470 px: a third of 320 is 106, which fits 3 times with a remainder, so 4 of 80.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each thumbnail is as wide as a column: 320 / 4 = 80.
        assertEquals(80, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
        assertEquals(1, grid.getItemDecorationCount());
    }

    /**
     * w360dp at xxhdpi, density 3, makes the short side 360 x 3 = 1080 px.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void gridKeepsThreeColumnsWhenAThirdOfTheShortSideFitsExactly() {
        // 1080 x 1920 px: three columns of 360.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(360, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void thumbnailsAreServedFromTheCacheOnceLoaded() {
        ImageView first = grid.getChildAt(0).findViewById(R.id.thumbnail);
        String path = GalleryTestSupport.GALLERY + "red_circle_thumb.png";
        // A null tag shows that the finished load cleared the view's waiting mark.
        assertNull(first.getTag());
        ImageLoadTask task = new ImageLoadTask(first, path);
        assertSame(first.getDrawable(), ImageCache.getInstance(index).getDrawable(path, task));
        // On a hit the task is never executed, so it stays PENDING.
        assertEquals(AsyncTask.Status.PENDING, task.getStatus());
    }

    @Test
    public void aLoadForAPathTheViewNoLongerWaitsForLeavesTheNewerImage() throws Exception {
        ImageView view = new ImageView(index);
        // The tag says the view now waits for blue_triangle, so the green_square load finishes
        // without reaching the view.
        view.setTag(GalleryTestSupport.GALLERY + "blue_triangle.png");
        new ImageLoadTask(view, GalleryTestSupport.GALLERY + "green_square.png").execute();
        GalleryTestSupport.finishImageTasks();
        assertNull(view.getDrawable());

        // A load for the awaited path sets the image and then clears the tag.
        new ImageLoadTask(view, GalleryTestSupport.GALLERY + "blue_triangle.png").execute();
        GalleryTestSupport.finishImageTasks();
        assertNotNull(view.getDrawable());
        assertNull(view.getTag());
    }

    @Test
    public void tappingACellOpensTheViewerAtThatPhoto() {
        grid.getChildAt(2).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1605542192_c6377e6655_Content.class.getName(), started.getComponent().getClassName());
        // The Viewer gets the tapped cell's position in the index_position extra; the default of
        // -1 would show the extra was missing.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressShareSendsTheAssetThroughTheAssetProvider() throws Exception {
        ContextMenuBuilder menu = new ContextMenuBuilder(index);
        grid.getChildAt(1).createContextMenu(menu);
        assertEquals(index.getString(R.string.photo_context_menu_title), menu.getHeaderTitle().toString());
        // Share is the only item the menu offers.
        assertEquals(1, menu.size());
        MenuItem share = menu.getItem(0);
        assertEquals(index.getString(R.string.photo_context_menu_share), share.getTitle().toString());

        // Choosing Share starts a chooser, and sharedIntent unwraps the ACTION_SEND inside it.
        index.onContextItemSelected(share);
        Uri stream = GalleryTestSupport.sharedIntent(index).getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri is the provider authority followed by the asset path, which is exactly what
        // openAssetFile strips and opens; cell 1 is green_square.png.
        assertEquals("content://com.ixlerel.dev728180.app1022102.provider.FileAssetProvider/"
                + GalleryTestSupport.GALLERY + "green_square.png", stream.toString());
        ContentResolver resolver = index.getContentResolver();
        // Reading through the resolver must give the same bytes as opening the asset directly.
        assertArrayEquals(GalleryTestSupport.read(index.getAssets().open(GalleryTestSupport.GALLERY + "green_square.png")),
                GalleryTestSupport.read(resolver.openInputStream(stream)));
        // getType derives image/png from the .png extension.
        assertEquals("image/png", resolver.getType(stream));
    }

    @Test(expected = FileNotFoundException.class)
    public void assetProviderRefusesAnAssetThatDoesNotShip() throws Exception {
        // A path that names no packaged asset makes openAssetFile throw FileNotFoundException,
        // which the resolver passes on to the caller.
        index.getContentResolver().openInputStream(
                Uri.parse("content://com.ixlerel.dev728180.app1022102.provider.FileAssetProvider/" + GalleryTestSupport.GALLERY + "missing.png"));
    }
}
