package com.ixlerel.dev728180.app1022102;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen pager over the photos listed in the photo_files array, which live as packaged
 * assets. The wallpaperEnabled, shareEnabled and captionsEnabled flags decide which menu entries
 * exist and whether their handlers do anything.
 */
public class Photogallery_1605542192_c6377e6655_Content
		extends AndromoActivity
		implements
		ViewPager.OnPageChangeListener
{
	/**
	 * Defaults to -1.
	 */
	int selectedIndex = -1;
	/**
	 * Regulates whether or not the index offset should be taken from the incoming intent.
	 */
	private boolean restoreIndexFromIntent = true;
	/**
	 * Controls whether the wallpaper feature is enabled or not (advanced flag).
	 */
	private boolean wallpaperEnabled = false,
	/**
	 * Controls whether the share feature is enabled or not (advanced flag).
	 */
			shareEnabled = true,
	/**
	 * Controls whether the captions feature is enabled or not (advanced flag).
	 */
			captionsEnabled = true;
	/**
	 * The main ViewPager with which the user interacts.
	 */
	PhotoViewPager viewPager;
	/**
	 * The adapter through which the ViewPager surfaces data.
	 */
	PhotoPagerAdapter pagerAdapter;
	/**
	 * The request code used for the storage permission request.
	 */
	private int permissionRequestCode;

	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Boolean flag used to track pending wallpaper requests.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Boolean tracker (one per activity) for description visibility.
	 */
	private boolean captionsVisible = captionsEnabled;

	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static PrefChecker prefChecker = new PrefChecker();

	/**
	 * Helper handed to every photo page.
	 */
	private ConfigHelper contentHelper
			= null;

	@Override
	protected final boolean shouldShowHeader() {

		return true;
	}

	@Override
	protected final boolean isFeatureEnabled() {

		return prefChecker.isEnabled(this, "none");
	}

	@Override
	protected final String getActivityTitle() {

		return getString(R.string.Photogallery_1605542192_c6377e6655_activity_title);
	}

	@Override
	protected final String getScreenType() {

		return "Photo";
	}

	@Override
	protected final void setContentLayout() {

		setContentView(R.layout.photo_main);
	}

	@Override
	protected final int getThemeStyle() {

		// Unpinned theme variants are swapped for their pinned counterparts. Any other style is
		// returned unchanged.
		final int style = super.getThemeStyle();

		if (style == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
		{
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (style == R.style.DetailOverrides_UnpinnedNoImage)
		{
			return R.style.DetailOverrides_PinnedNoImage;
		}
		else
		{
			return style;
		}
	}

	@Override
	public final void loadAds() {

		super.loadAds();

		AdHelper.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	@Override
	public final String[] getActivityClasses() {

		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Shows the success toast only while wallpaperPending is set, so wallpaper changes made
	 * elsewhere stay silent. Clearing the flag limits it to one toast per request.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending == true) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * A ViewPager-friendly PagerAdapter for Photo objects. Handles creation & storage of PhotoViewerFragments; also removal when needed.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Table of weak references to currently instantiated child fragments.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// Only the reference is cleared; the map entry stays. The captions loop in
			// onOptionsItemSelected then sees null and skips that page.
			super.destroyItem(container, position, object);
			// Clear the weak reference of the page that was removed from the ViewPager.
			WeakReference<Fragment> reference = fragmentRefs.get(position);
			if (reference != null) {
				reference.clear();
			}
		}

		@Override
		public final int getCount() {
			// The titles and captions arrays must have at least this many entries, or getItem
			// fails on the higher indexes.
			return getResources().getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_files).length;
		}

		@Override
		public final Fragment getItem(int index) {
			Resources resources = getResources();
			Fragment viewerFragment = null;
			if (resources != null) {
				String[] files = resources.getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_files), titles = resources.getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_titles), descriptions = resources.getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_captions);
				if ((files != null) && (titles != null) && (descriptions != null)) {
					viewerFragment = PhotoViewerFragment.newInstance("Photogallery_1605542192_c6377e6655/gallery_0/" + files[index], titles[index], descriptions[index], captionsVisible, contentHelper);
				}
			}
			return viewerFragment;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment already added for this position, or creates one
			// through getItem. refreshPageAt relies on this. The cast below assumes getItem only
			// produces PhotoViewerFragment.
			Object item = super.instantiateItem(container, position);
			if (item != null) {
				PhotoViewerFragment viewerFragment = (PhotoViewerFragment) item;
				WeakReference<Fragment> reference = fragmentRefs.get(position);
				if (reference != null) {
					reference.clear();
				}
				// Any older reference for the position is replaced, so each position holds at most
				// one entry.
				fragmentRefs.put(position, new WeakReference<>(viewerFragment));
			}
			return item;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActivity();

		// A saved caption state wins over the captionsEnabled default. The "CaptionState" key is
		// shared with onSaveInstanceState and onRestoreInstanceState.
		captionsVisible = (savedInstanceState != null) ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

		// Set before the adapter is attached below, so pages built by getItem receive the helper
		// rather than null.
		contentHelper = ConfigHelper.getInstance(this);

		// Register the wallpaper receiver.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = findViewById(R.id.pager);
		// 16dp gap between pages.
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		if (restoreIndexFromIntent) {
			// Start at the position passed in the launching intent, if any.
			Bundle localBundle = this.getIntent().getExtras();
			// -1 doubles as "no index passed". An extra of -1 leaves the pager on its first page.
			int offset = -1;
			if (localBundle != null) offset = localBundle.getInt("index_position", -1);
			if (offset != -1) viewPager.setCurrentItem(offset, false);
		}
		AdHelper.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// Do nothing.
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Apply the caption state to both pages visible while scrolling.
		refreshPageAt(position, captionsVisible, false);
		// position + 1 is past the end on the last page; refreshPageAt ignores out-of-range
		// indexes.
		refreshPageAt(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		viewPager.touchTarget = null;
		// Apply the caption state to the newly visible page.
		refreshPageAt(position, captionsVisible, false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int index = viewPager.getCurrentItem();
		// Group ids must match those used in onCreateContextMenu: 1 is wallpaper and 3 is share.
		// Group 2 is consumed with no action, and group 0 goes to the superclass.
		if (index == -1) return super.onContextItemSelected(item);
		switch (item.getGroupId()) {
			case 1:
				// [Set as] group
				if (wallpaperEnabled == true) {
					requestStoragePermission();
				}
				// The event is consumed even when the wallpaper feature is off.
				return true;
			case 2:
				return true;
			case 3:
				// [Share with] group
				if (shareEnabled == true) {
					Intent shareChooser = createShareChooser(index);
					if (shareChooser != null) startActivity(shareChooser);
				}
				return true;
			case 0:
			default:
				return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuinfo) {
		super.onCreateContextMenu(menu, view, menuinfo);
		// Create the context menu content on the fly from resources.
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Assign each menu action to the corresponding id and menu group.
		if (wallpaperEnabled == true) menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareEnabled == true) menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		// Drop the options menu entries of disabled features.
		if (menu != null) {
			if (captionsEnabled == false) {
				menu.removeItem(R.id.captions);
			}
			if (wallpaperEnabled == false) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		// The share entry is added here rather than inflated, so it exists only when shareEnabled
		// is set.
		if (shareEnabled == true) {
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Always unregister any receivers.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			/*
			 * share ACTION element has been clicked
			 */
			case R.id.share:
				Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
				if (shareChooser != null) startActivity(shareChooser);
				return true;
			case R.id.set_as_wallpaper: {
				requestStoragePermission();
				return true;
			}
			case R.id.captions: {
				// Invert the captions flag...
				captionsVisible = !captionsVisible;
				// ...force a refresh on the current page...
				int index = viewPager.getCurrentItem();
				// Only the current page is refreshed through instantiateItem with animation. Other
				// pages are updated only if their fragment is still alive. Pages created later
				// read captionsVisible in getItem.
				refreshPageAt(index, captionsVisible, true);
				// ...and then on all the other pages as well.
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					PhotoViewerFragment page = null;
					WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(i);
					if (reference != null) page = (PhotoViewerFragment) reference.get();
					if ((i != index) && (page != null)) page.showCaptions(captionsVisible, false);
				}
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 2 must match the code requested in requestStoragePermission. The wallpaper is set from
		// the page current when the result arrives, not the one current at request time.
		if (requestCode == 2) {
			// The grant array is empty when the permission request is interrupted, so the length
			// is checked before reading it.
			if (grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(viewPager.getCurrentItem());
				}
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Falls back to showing captions when the key is missing.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Same key that onCreate and onRestoreInstanceState read back.
		if (savedInstanceState != null) savedInstanceState.putBoolean("CaptionState", captionsVisible);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Queries the MediaStore given a File path for a ready-to-use content ID.
	 *
	 * @param context The source activity or service context.
	 * @param file    The path of the file you wish to import.
	 * @return null if no suitable media was found.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
		Uri uri = null;
		String filePath = file.getAbsolutePath();
		ContentResolver contentResolver = context.getContentResolver();
		// Looks up an existing image row by its DATA path. Only the first match is used.
		Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Images.Media._ID
		}, MediaStore.Images.Media.DATA + "=? ", new String[]{
				filePath
		},
				null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			uri = Uri.withAppendedPath(baseUri, String.valueOf(id));
		} else {
			// No media was found in the provider; create a fresh entry.
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				// Inserted with DATA alone. If the file does not exist, nothing is inserted and
				// null is returned.
				uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		if (cursor != null) cursor.close();
		return uri;
	}

	/**
	 * Builds a <i>file://</i> path in the given directory whose file does not exist yet, appending a counter to the name if needed.
	 *
	 * @param directory The directory where you want to store the file.
	 * @param filename  The filename of the file you're saving.
	 * @param extension The extension of the file you're saving.
	 * @return The file URI string of the free file name.
	 */
	private static String uniqueFilePath(String directory, String filename, String extension) {
		// Create a file object.
		String name = filename + extension;
		File f = new File(directory, name);
		int count = 0;
		// The counter is appended with no separator. For "wallpaper" and ".jpg" the candidates are
		// wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg, and so on.
		while (f.exists()) {
			++count;
			name = filename + String.valueOf(count) + extension;
			f = new File(directory, name);
		}
		// Callers turn this string back into a path with Uri.parse(...).getPath().
		return "file://" + directory + File.separator + name;
	}

	/**
	 * Calls {@link PhotoViewerFragment#showCaptions(boolean, boolean)} on the page at the given position, if it exists.
	 *
	 * @param i             The index of the desired page.
	 * @param showCaptions  Whether the captions should be visible.
	 * @param animate       Passed on as the second argument of {@link PhotoViewerFragment#showCaptions(boolean, boolean)}.
	 */
	private void refreshPageAt(int i, boolean showCaptions, boolean animate) {
		// Bail out now if a valid index has not been specified.
		if (i < 0 || i >= pagerAdapter.getCount()) return;

		// May create a fragment for a page not yet on screen, since instantiateItem builds missing
		// pages.
		PhotoViewerFragment viewerFragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, i);
		if (viewerFragment != null) viewerFragment.showCaptions(showCaptions, animate);
	}

	/**
	 * Copies a packaged asset to external storage.
	 *
	 * @param fd   The packaged asset descriptor.
	 * @param dest An empty (and writable) destination file.
	 * @throws IOException If an error occurs during copy or one of the streams cannot be opened.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fd, File dest) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			// Copies in 8 KiB chunks.
			byte[] buf = new byte[8192];
			is = new BufferedInputStream(fd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dest));
			for (int c; (c = is.read(buf)) != -1; ) {
				os.write(buf, 0, c);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrown after logging, so the caller's catch still runs.
			throw e;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private void showConfirmDialog(String message, DialogInterface.OnClickListener okClick) {
		// The same listener handles both buttons. The listener given by requestStoragePermission
		// acts only on BUTTON_POSITIVE.
		final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, okClick)
				.setNegativeButton(android.R.string.cancel, okClick)
				.create();
		dialog.show();
	}

	/**
	 * Creates a share intent using the path of a packaged asset and the share feature availability flag.
	 *
	 * @param index The index of the photo you want to share.
	 * @return null if no item could be found for index, or if the share feature is not available, or if no associated files can be accessed.
	 */
	private Intent createShareIntent(int index) {
		if (shareEnabled == true) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			// Open the asset at index.
			String path = getPhotoAssetPath(index);
			if (path != "") {
				// Preserve the asset extension instead of defaulting to .jpg
				String extension = path.substring(path.lastIndexOf("."));
				String filename = System.currentTimeMillis() + extension;
				File shareFile = new File(getFilesDir(), filename);
				try (InputStream in = getAssets().open(path); FileOutputStream fos = new FileOutputStream(shareFile)) {
					byte[] buff = new byte[1024];
					int read = 0;
					while ((read = in.read(buff, 0, 1024)) > 0) fos.write(buff, 0, read);
					// The authority is the package name plus ".provider". It must match the
					// FileProvider declared for this app.
					Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", shareFile);
					// Lets the receiving app read the content URI without holding storage
					// permission.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
					return shareIntent;
				} catch (Exception e) {
					// Asset missing or file preparation failed; give up.
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Creates a generic system chooser dialog to allow the user to share the specified content through one of the targets able to handle such requests.
	 *
	 * @param index The data source index of the photo asset you want to share.
	 * @return null if no image data could be acquired.
	 */
	private Intent createShareChooser(int index) {
		if (shareEnabled == true) {
			Intent shareBaseIntent = createShareIntent(index);
			// Returns null when sharing is disabled or the asset copy failed.
			if (shareBaseIntent != null) return Intent.createChooser(shareBaseIntent, getString(R.string.share_using));
		}
		return null;
	}

	/**
	 * Convenience: gets the asset path to the photo from the photo array file resource.
	 *
	 * @param i The index of the photo you want to load.
	 * @return the empty string if the index is out of bounds or the item itself is empty.
	 */
	private String getPhotoAssetPath(int i) {
		String[] files = getResources().getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_files);
		String path = "";
		if ((i >= 0) && (i < files.length) && (!files[i].isEmpty())) {
			// The same path form as built in the adapter's getItem.
			path = "Photogallery_1605542192_c6377e6655/gallery_0/" + files[i];
		}
		return path;
	}

	/**
	 * Attempts to set the wallpaper with the asset for the specified index or returns right away if the wallpaper feature availability flag is not TRUE. Falls back to
	 * setting the wallpaper directly on old devices.
	 *
	 * @param index The index of the photo you want as wallpaper.
	 */
	private void setAsWallpaper(int index) {
		if (wallpaperEnabled == true) {
			// If we're on anything running Gingerbread or above try to set the appropriate wallpaper using the image and the system picker.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.prefersSetAsIntent()) {
				launchSetAsIntent(index);
				return;
			}

			// Fall back to older methods of setting a wallpaper if we're on something <Gingerbread.
			String path = getPhotoAssetPath(index);
			if (path != "") {
				try {
					// Set before setStream so the wallpaper-changed broadcast that follows shows
					// the success toast. It is reset when opening or streaming fails.
					wallpaperPending = true;
					InputStream in = getResources().getAssets().open(path);
					WallpaperManager.getInstance(this).setStream(in);
					in.close();
				} catch (IOException ignored) {
					wallpaperPending = false;
					// Display an error toast message.
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Copies the photo to the public pictures folder and offers it through the system "set as" chooser.
	 *
	 * @param index The index of the photo you want as the wallpaper.
	 */
	private void launchSetAsIntent(int index) {
		if (wallpaperEnabled == true) {
			// Acquire a copy of the image asset.
			String path = getPhotoAssetPath(index);
			if (path != "") {
				// Passing wallpaperEnabled names the copy "wallpaper" plus the asset's extension.
				Uri mediaStoreFileUri = exportPhotoToStorage(index, wallpaperEnabled);
				// The content URI from MediaStore, not the file path, is handed to the target app.
				Uri attachmentUri = getMediaStoreUri(this, new File(mediaStoreFileUri.getPath()));
				if (attachmentUri != null) {
					Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					setAsIntent.setDataAndType(attachmentUri, "image/*");
					setAsIntent.putExtra("mimeType", "image/*");
					// Read and write grants let the chosen app open the image through the
					// MediaStore URI.
					setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
					// NEW_TASK is added to the chooser intent.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// Fallback order when no app accepts ACTION_ATTACH_DATA: the wallpaper
						// picker first, then streaming the asset straight to WallpaperManager.
						if (WallpaperSupport.hasWallpaperPicker()) {
							WallpaperSupport.openWallpaperPicker(this);
							return;
						}
						try {
							// No activity takes the image; set the wallpaper directly.
							if (path != "") {
								try {
									// Same pending-flag handling as in setAsWallpaper.
									wallpaperPending = true;
									InputStream in = getResources().getAssets().open(path);
									WallpaperManager.getInstance(this).setStream(in);
									in.close();
								} catch (IOException e2) {
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException e2) {
							// Give up silently.
						}
					}
				}
			}
		}
	}

	/**
	 * Checks for permissions required to use the storage medium and explains them if necessary. Will automatically skip permissions if the request has already been granted.
	 */
	private void requestStoragePermission() {
		// Acquire the write permission first, if necessary.
		permissionRequestCode = 2;
		// Request code 2 is what onRequestPermissionsResult checks. When the permission is already
		// held, the wallpaper is set at once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Determine if we should show the dialog.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showConfirmDialog(this.getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1605542192_c6377e6655_Content.this, new String[]{
									Manifest.permission.WRITE_EXTERNAL_STORAGE
							}, permissionRequestCode);
						}
					}
				});
			} else {
				// Request permission (no rationale needed).
				ActivityCompat.requestPermissions(this, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, permissionRequestCode);
			}
		} else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

	/**
	 * Saves the specified asset to a folder in the public pictures directory and registers it with the media scanner.
	 *
	 * @param index    The index of the photo you want to save.
	 * @param isWallpaper Names the saved file "wallpaper" when set to {@code true}.
	 */
	private Uri exportPhotoToStorage(int index, boolean isWallpaper) {
		// Open the asset at index.
		String path = getPhotoAssetPath(index);
		if (path != "") {
			// The last path segment gives the source file name. The extension runs from its last
			// '.', so for "beach.png" it is ".png".
			Uri uri = Uri.parse(path);
			if (uri != null) {
				String srcFileName = uri.getLastPathSegment();
				String fileExt = srcFileName.substring(srcFileName.lastIndexOf("."));
				String fileName = srcFileName;
				// A wallpaper export is named "wallpaper" plus that extension, e.g. wallpaper.png,
				// or wallpaper1.png when that file exists. Other exports keep the source name.
				if (isWallpaper) {
					if (srcFileName != null && !"".equals(srcFileName)) {
						fileExt = srcFileName.substring(srcFileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				} else {
					if (srcFileName == null || "".equals(srcFileName)) {
						fileName = "image";
						fileExt = ".jpg";
					}
				}
				File pubDirectory = null;
				// Use a folder of its own in the public pictures directory.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
					pubDirectory = new File(
							Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES), File.separator + "Cornrow Hairstyles");
				else
					pubDirectory = new File(
							Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cornrow Hairstyles");
				// The pictures subfolder is created on first use.
				if (!pubDirectory.exists())
					pubDirectory.mkdirs();
				String publicFilePath = pubDirectory.getAbsolutePath();
				if (publicFilePath != null) publicFilePath = uniqueFilePath(publicFilePath, fileName, fileExt);
				Uri result = null;
				File file = null;
				if (publicFilePath != null) {
					// result is set before the copy. It is returned even when copyAssetToFile
					// throws, because that IOException is only logged.
					result = Uri.parse(publicFilePath);
					if (result != null)
						file = new File(result.getPath());
				}
				if (file != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(path), file);
						// Inform the media scanner about the file.
						Intent intent_media_scanner_scan_file = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
						// The media scanner broadcast lets the saved picture appear in the
						// MediaStore.
						sendBroadcast(intent_media_scanner_scan_file);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return result;
			}
		}
		return null;
	}
}
