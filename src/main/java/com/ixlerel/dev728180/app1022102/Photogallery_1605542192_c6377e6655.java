/*
 * Shows a grid of photo thumbnails read from app assets, opens a detail screen for a tapped photo,
 * and offers share and set-as-wallpaper actions from a long-press context menu. onCreate sizes
 * square cells from the display and builds a GalleryAdapter, whose ThumbnailHolder rows report
 * taps through OnPhotoSelectedListener. Each holder also adds context menu items whose group id
 * names the action and whose item id is the adapter position. onContextItemSelected routes those
 * items to doShareImage or doSetWallpaper; the latter passes a storage permission check and then
 * reaches setAsWallpaper, which either exports the asset to public storage for a set-as chooser or
 * streams it to WallpaperManager. The wallpaperPending flag, shared with WallpaperReceiver, turns
 * the next wallpaper-changed broadcast into one success toast.
 */
package com.ixlerel.dev728180.app1022102;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as its own photo-selection listener, so both taps and context menu choices from the
 * adapter's rows come back to this activity.
 */
public class Photogallery_1605542192_c6377e6655 extends AndromoActivity implements OnPhotoSelectedListener {

    /**
     * Static switches read by both the activity and the static nested holder; they control which
     * context menu entries appear and whether the share and wallpaper methods do anything.
     */
    private static boolean shareEnabled = true;
    private static boolean wallpaperEnabled = false;
    private static PrefChecker featureGate = new PrefChecker();
    /**
     * Set to 2 before a permission request so the dialog callback and onRequestPermissionsResult
     * agree on the same code.
     */
    int permissionRequestCode;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    GalleryAdapter galleryAdapter;
    /**
     * Starts at -1 so onCreate knows to load the stored index from IndexPreferences.
     */
    int selectedIndex = -1;
    /**
     * Remembers which photo asked for the wallpaper while the permission request is in flight,
     * because the result callback carries no position.
     */
    private int pendingPosition;
    private int lastIndex = -1;
    /**
     * True only between starting a direct WallpaperManager write and the next wallpaper-changed
     * broadcast or a failure.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 0 picks a vertical list, 1 a grid with spacing; any other value falls back to the list.
     */
    private int layoutMode = 1;

    @Override
    protected final boolean shouldShowHeader() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        Resources res = getResources();
        return res.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenType() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1605542192_c6377e6655_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return featureGate.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void onPhotoSelected(int photoPosition) {
        // The detail screen is looked up by class name at run time; if that class is absent,
        // ClassNotFoundException is swallowed and the tap does nothing.
        Class c;
        try {
            c = Class.forName("com.ixlerel.dev728180.app1022102.Photogallery_1605542192_c6377e6655_Content");
            Intent intent = new Intent(this, c);
            // CLEAR_TOP makes the system reuse an existing detail screen on the stack instead of
            // piling up another one; the position travels in the index_position extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", photoPosition);
            ActivityHelper.startActivity(this, intent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        AdHelper.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item ids are the adapter positions set in ThumbnailHolder.onCreateContextMenu, so
        // NO_POSITION marks an item not made by this gallery.
        int i = item.getItemId();
        if (i == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        } else {
            // Group 1 is the wallpaper entry and group 3 the share entry; group 2 is consumed with
            // no action.
            switch (item.getGroupId()) {
                case 1:
                    doSetWallpaper(i);
                    return true;
                case 2:
                    return true;
                case 3:
                    doShareImage(i);
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity instance.
        registerReceiver(wallpaperReceiver, filter);
        if (selectedIndex == -1) {
            selectedIndex = IndexPreferences.getSelectedIndex(this);
        }
        setupActivity();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Takes a third of the shorter screen side as the target cell size, then adds a column
            // whenever the width leaves a remainder. For example, at 1920x1080 the target is
            // min(640, 360) = 360, 1920/360 = 5 but 5 < 5.33, so the grid gets 6 columns.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            if (spanCount < (double) display.getWidth() / columnWidth) {
                spanCount++;
            }
            // Spreads the width evenly over the columns; in the 1920-wide case above each square
            // thumbnail is 1920/6 = 320 pixels, while at 1080x1920 it stays 360 across 3 columns.
            columnWidth = display.getWidth() / spanCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            galleryAdapter = new GalleryAdapter(this, columnWidth, this);
            if (layoutMode == 1) {
                // Spacing is added only for the grid; the list modes draw rows without it.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(galleryAdapter);
        }
        AdHelper.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches permissionRequestCode; on a grant the photo saved in pendingPosition is
            // handled, while an empty or denied result drops the request silently.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    void doSetWallpaper(int photoPosition) {
        // Returns immediately unless wallpaper support is switched on.
        if (!wallpaperEnabled) return;
        permissionRequestCode = 2;
        pendingPosition = photoPosition;
        // Writing to external storage is needed because the set-as path exports the asset to a
        // public Pictures folder first.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, the request is made only after the
            // user presses OK in the explanation dialog; Cancel ends the flow with no request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE)
                            ActivityCompat.requestPermissions(
                                    Photogallery_1605542192_c6377e6655.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, dialogListener)
                        .setNegativeButton(android.R.string.cancel, dialogListener)
                        .create().show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {
            // Permission is already held, so the wallpaper step runs straight away.
            setAsWallpaper(pendingPosition);
        }
    }

    /**
     * Copies the asset for a photo into a public Pictures subfolder and returns a file URI for the
     * copy, or null when the photo has no asset. When setAsWallpaper is true the copy is named
     * wallpaper plus the original extension, otherwise it keeps the asset's file name.
     */
    private Uri exportPhotoToStorage(int photoPosition, boolean setAsWallpaper) {
        String assetPath = getPhotoAssetPath(photoPosition);
        if (assetPath == "") return null;
        Uri assetUri = Uri.parse(assetPath);
        if (assetUri == null) return null;
        String fileName = assetUri.getLastPathSegment();
        String fileExt = fileName.substring(fileName.lastIndexOf("."));
        if (setAsWallpaper) {
            if (fileName == null || "".equals(fileName)) {
                fileName = "wallpaper";
                fileExt = ".jpg";
            } else {
                // For example an asset ending in a.png becomes wallpaper.png, and wallpaper1.png
                // if that already exists.
                fileExt = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            }
        } else {
            if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                fileExt = ".jpg";
            }
        }
        // On API 8 and later the public Pictures directory is asked for; older releases build the
        // same path by hand under external storage.
        File outputDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "Cornrow Hairstyles") :
                new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cornrow Hairstyles");
        if (!outputDir.exists()) outputDir.mkdirs();
        String outputPath = outputDir.getAbsolutePath();
        if (outputPath != null)
            outputPath = uniqueFilePath(outputPath, fileName, fileExt);
        assetUri = outputPath != null ? Uri.parse(outputPath) : null;
        File outputFile = (assetUri != null) ? new File(assetUri.getPath()) : null;
        if (outputFile != null)
            try {
                AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
                copyAssetToFile(assetFd, outputFile);
                // Asks the media scanner to index the new file so it shows up in galleries and in
                // MediaStore.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, assetUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        // A copy failure is only logged, so the URI is still returned even if the file was not
        // written.
        return assetUri;
    }

    private void doShareImage(int photoPosition) {
        if (!shareEnabled) return;
        Intent intent = null;
        // Shares through a content URI built from the asset path under the app's provider
        // authority, so no copy to storage is made; an entry with no asset ends with no intent
        // started.
        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String assetPath = getPhotoAssetPath(photoPosition);
            if (assetPath == "") {
                intent = null;
            } else {
                Uri assetUri = Uri.parse("content://com.ixlerel.dev728180.app1022102.provider.FileAssetProvider/" + assetPath);
                intent.putExtra(Intent.EXTRA_STREAM, assetUri);
                // Wrapping in a chooser lets the user pick the receiving app each time.
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * On SDK 9 and later, or when WallpaperSupport asks for it, the image goes through a "set as"
     * chooser. Otherwise the asset stream is written straight to WallpaperManager.
     */
    private void setAsWallpaper(int photoPosition) {
        // Does nothing unless wallpaper support is on; either path below can be reached from the
        // permission callback or from doSetWallpaper.
        if (!wallpaperEnabled) return;
        boolean callSetAsIntent = (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
                        WallpaperSupport.prefersSetAsIntent()
        );
        if (callSetAsIntent) {
            launchSetAsIntent(photoPosition);
            return;
        }
        String assetPath = getPhotoAssetPath(photoPosition);
        if (assetPath == "") return;
        InputStream assetStream;
        try {
            // Raised before the write so the broadcast that setStream causes is recognised by
            // WallpaperReceiver; cleared again on failure so no success toast follows.
            wallpaperPending = true;
            assetStream = getResources().getAssets().open(assetPath);
            WallpaperManager wpm = WallpaperManager.getInstance(this);
            wpm.setStream(assetStream);
            assetStream.close();
        } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Exports the asset to storage, finds or creates its MediaStore entry, and offers it through
     * an attach-data chooser; a null MediaStore URI ends the method without any action.
     */
    private void launchSetAsIntent(int photoPosition) {
        if (!wallpaperEnabled) return;
        String assetPath = getPhotoAssetPath(photoPosition);
        if (assetPath == "") return;
        // wallpaperEnabled is true at this point, so the exported copy is named wallpaper.
        Uri assetFileUri = exportPhotoToStorage(photoPosition, wallpaperEnabled);
        Uri fileUri = getMediaStoreUri(this, new File(assetFileUri.getPath()));
        if (fileUri != null) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(fileUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Read and write grants let the chosen app open the MediaStore URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // NEW_TASK lets the chooser start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app to handle the chooser, the system wallpaper picker is tried first,
                // then a direct write of the asset stream.
                if (WallpaperSupport.hasWallpaperPicker())
                    WallpaperSupport.openWallpaperPicker(this);
                else try {
                    // No chooser available: set the wallpaper directly from the asset
                    if (assetPath == "") return;
                    InputStream assetStream;
                    try {
                        wallpaperPending = true;
                        assetStream = getResources().getAssets().open(assetPath);
                        WallpaperManager wpm = WallpaperManager.getInstance(this);
                        wpm.setStream(assetStream);
                        assetStream.close();
                    } catch (IOException ioe) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException npe) {
                }
            }
        }
    }

    /**
     * Looks up an image row whose DATA column equals the file's absolute path and returns its
     * content URI by id. With no row, it inserts one for the file if the file exists, and returns
     * null otherwise.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Reads the first match only, so a duplicated path gives the lowest row the cursor
            // returns first.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    // Appends a counter to the name until no file of that name exists.
    private static String uniqueFilePath(String folderPath, String fileName, String fileExt) {
        // Tries the bare name first, then name1, name2 and so on; for image with .jpg and files
        // image.jpg and image1.jpg present, the result ends in image2.jpg.
        String name = fileName + fileExt;
        File f = new File(folderPath, name);
        int i = 0;
        while (f.exists()) {
            ++i;
            name = fileName + i + fileExt;
            f = new File(folderPath, name);
        }
        return "file://" + folderPath + File.separator + name;
    }

    /**
     * Streams the asset into the file through an 8 KiB buffer; read or write errors are logged and
     * rethrown to the caller, and both streams are closed in finally.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File outputFile)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8 * 1024];
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a grid position to the full asset path of the photo; an empty array entry yields the
     * empty string, which callers treat as no photo. Positions from the adapter index this array,
     * so it needs at least as many entries as the thumbnail array.
     */
    private String getPhotoAssetPath(int photoIndex) {
        Resources res = getResources();
        String[] photoArray = res.getStringArray(R.array.Photogallery_1605542192_c6377e6655_photo_files);
        return (!photoArray[photoIndex].isEmpty()) ? "Photogallery_1605542192_c6377e6655/gallery_0/" + photoArray[photoIndex] : "";
    }

    /**
     * Serves one square thumbnail per entry of the thumbnail file array, loading images through
     * ImageCache and passing taps and menu requests to the listener.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private ImageCache imageLoader = null;
        private int thumbnailSize;
        private OnPhotoSelectedListener clickListener;

        /**
         * Thumbnails come from a different string array than the full-size photos read by
         * getPhotoAssetPath; the same position is used for both.
         */
        int arrayResId = R.array.Photogallery_1605542192_c6377e6655_photo_index_files;

        public GalleryAdapter(Context context, int thumbSize, OnPhotoSelectedListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            thumbnailSize = thumbSize;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                String thumbPath = "Photogallery_1605542192_c6377e6655/gallery_0/" + photoFiles[position];
                ImageLoadTask imageTask = new ImageLoadTask(thumbnailHolder.thumbnail, thumbPath);
                // The tag records which path this view is waiting for; when the cache already
                // holds the drawable it is shown at once and the tag cleared, otherwise imageTask
                // is handed to the cache.
                thumbnailHolder.thumbnail.setTag(thumbPath);
                BitmapDrawable thumbBitmap = imageLoader.getDrawable(thumbPath, imageTask);
                if (thumbBitmap != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(thumbBitmap);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, thumbnailSize, clickListener);
        }

        /**
         * Binds a row's click and long-press to the photo listener and fixes the thumbnail to a
         * square of the computed column width.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnPhotoSelectedListener clickListener;

            public ThumbnailHolder(View itemView, int thumbnailSize, OnPhotoSelectedListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The context menu listener is set only when at least one of the two actions is
                // enabled, so with both off long-press shows no menu.
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(lp);
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    int position = getAdapterPosition();
                    clickListener.onPhotoSelected(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the item id and the group id picks the action, which
                // onContextItemSelected decodes.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }

    /**
     * Inner class, so it reads and clears the activity's wallpaperPending flag.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes made by other apps also arrive here; the toast appears only when
            // this activity started a direct write.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }

    }
}
