/*
 * Robolectric tests of the Viewer, Photogallery_1605542192_c6377e6655_Content, which is always
 * opened from a real tap on an Index cell. They cover paging through titles, captions and photos,
 * the captions item across live pages and recreation, the options menu, and sharing the current
 * photo through FileProvider from the app bar and from a long press. The helpers reach into the
 * Viewer's pagerAdapter and viewPager fields to find page views.
 */
package com.ixlerel.dev728180.app1022102;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Kept so that a test can recreate the same Viewer.
     */
    private ActivityController<Photogallery_1605542192_c6377e6655_Content> controller;

    // FileProvider keeps the roots it first read for the whole process, while Robolectric gives
    // each test a files dir of its own: forget them after each test.
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The private static field is found by name through reflection, so it must match the name
        // inside the support library's FileProvider.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // Opens the Viewer as the Index does when cell n is tapped.
    private Photogallery_1605542192_c6377e6655_Content openFromIndex(int n) throws Exception {
        // The Index is set up fully, and its thumbnails have loaded, before the tap, just as in
        // the app.
        Photogallery_1605542192_c6377e6655 index = Robolectric.buildActivity(Photogallery_1605542192_c6377e6655.class).setup().get();
        GalleryTestSupport.finishImageTasks();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(n).performClick();
        // The Viewer is built from the very intent the Index started, so it gets the same extras
        // the app passes.
        controller = Robolectric.buildActivity(Photogallery_1605542192_c6377e6655_Content.class, shadowOf(index).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static View page(Photogallery_1605542192_c6377e6655_Content viewer, int position) {
        // Looks up the fragment for the position through the adapter's fragmentRefs and returns
        // its root view.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static void swipeTo(Photogallery_1605542192_c6377e6655_Content viewer, int position) {
        viewer.viewPager.setCurrentItem(position);
        // Idling the main looper lets the pager finish the page change and create the neighbouring
        // pages before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int captions(Photogallery_1605542192_c6377e6655_Content viewer, int position) {
        // Yields VISIBLE or GONE, the two values that showCaptions sets.
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void opensAtTheTappedPhotoAndSwipesThroughTheRest() throws Exception {
        Photogallery_1605542192_c6377e6655_Content viewer = openFromIndex(1);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        String[] titles = viewer.getResources().getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_titles);
        String[] captions = viewer.getResources().getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_captions);
        for (int position = 1; position < titles.length; position++) {
            // Position 1 is current as soon as the Viewer opens, so the swipes start from 2.
            if (position > 1) swipeTo(viewer, position);
            View page = page(viewer, position);
            // isShown needs the page and all of its ancestors to be visible and attached to a
            // window.
            assertTrue(page.isShown());
            assertEquals(titles[position], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertEquals(captions[position], ((TextView) page.findViewById(R.id.caption)).getText().toString());
            assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
        }
    }

    @Test
    public void captionsItemTogglesLivePagesAndTheStateOutlivesRecreation() throws Exception {
        Photogallery_1605542192_c6377e6655_Content viewer = openFromIndex(1);
        shadowOf(viewer).clickMenuItem(R.id.captions);
        // The Viewer opened at 1, so pages 0 to 2 are the current page and its live neighbours,
        // and all of them toggle at once.
        for (int position = 0; position <= 2; position++) assertEquals(View.GONE, captions(viewer, position));
        shadowOf(viewer).clickMenuItem(R.id.captions);
        for (int position = 0; position <= 2; position++) assertEquals(View.VISIBLE, captions(viewer, position));

        // Captions are turned off again just before recreation, so the restored state is the
        // hidden one.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        viewer = controller.recreate().get();
        assertEquals(View.GONE, captions(viewer, viewer.viewPager.getCurrentItem()));
        // Page 3 is only created after recreation, so its hidden captions must come from state the
        // Viewer itself kept, not from an earlier page's arguments.
        swipeTo(viewer, 3);
        assertEquals(View.GONE, captions(viewer, 3));
    }

    @Test
    public void optionsMenuOffersCaptionsAndShareButNoWallpaper() throws Exception {
        Photogallery_1605542192_c6377e6655_Content viewer = openFromIndex(0);
        Menu menu = new RoboMenu(viewer);
        // A fresh RoboMenu ensures that only the items onCreateOptionsMenu adds are checked.
        viewer.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.share));
        assertNull(menu.findItem(R.id.set_as_wallpaper));
    }

    @Test
    public void appBarShareSendsACopyOfTheCurrentPhotoThroughTheFileProvider() throws Exception {
        Photogallery_1605542192_c6377e6655_Content viewer = openFromIndex(2);
        shadowOf(viewer).clickMenuItem(R.id.share);
        // Cell 2 holds blue_triangle.png.
        assertSharesPhoto(viewer, "blue_triangle.png");

        // With no copy to send, Share sends nothing and the Viewer stays.
        File files = viewer.getFilesDir();
        for (File copy : files.listFiles()) copy.delete();
        // With a plain file where the files dir was, no copy of the photo can be written there.
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(viewer).clickMenuItem(R.id.share);
        // assertSharesPhoto already consumed the first chooser, so null here shows that the failed
        // copy started nothing.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void longPressOnThePhotoOffersOnlyShareWhichSharesTheCurrentPhoto() throws Exception {
        Photogallery_1605542192_c6377e6655_Content viewer = openFromIndex(0);
        // Opening at 0 and swiping to 3 checks that the shared photo follows the swipe, not the
        // opening position.
        swipeTo(viewer, 3);
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        // Long-pressing the photo builds the context menu that the page registered for in
        // onCreateView.
        page(viewer, 3).findViewById(R.id.photo).createContextMenu(menu);
        assertEquals(viewer.getString(R.string.photo_context_menu_title), menu.getHeaderTitle().toString());
        assertEquals(1, menu.size());
        MenuItem share = menu.getItem(0);
        assertEquals(viewer.getString(R.string.photo_context_menu_share), share.getTitle().toString());
        viewer.onContextItemSelected(share);
        // Page 3 holds orange_diamond.png.
        assertSharesPhoto(viewer, "orange_diamond.png");
    }

    private static void assertSharesPhoto(Photogallery_1605542192_c6377e6655_Content viewer, String photo) throws Exception {
        Intent send = GalleryTestSupport.sharedIntent(viewer);
        // Without the read grant the receiving app could not open the Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus .provider, the FileProvider's, unlike the
        // FileAssetProvider authority the Index shares through.
        assertEquals(viewer.getPackageName() + ".provider", stream.getAuthority());
        // The copy read back through the provider must equal the packaged asset byte for byte.
        assertArrayEquals(GalleryTestSupport.read(viewer.getAssets().open(GalleryTestSupport.GALLERY + photo)),
                GalleryTestSupport.read(viewer.getContentResolver().openInputStream(stream)));
    }
}
