/*
 * newInstance puts the asset path, title, caption and caption flag into the arguments.
 * onCreateView reads them back to decode the photo, fill both texts and set the caption panel. The
 * Viewer later calls showCaptions to flip that panel, whether or not the page currently has a
 * view.
 */
package com.ixlerel.dev728180.app1022102;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * One page of the Viewer: the photo with its title and caption. The caption state lives in the
 * arguments, so it may be set before the view exists and survives the page's recreation.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "asset_path", TITLE = "title", CAPTION = "caption", SHOW_CAPTIONS = "show_captions";
    private ConfigHelper helper;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean showCaptions, ConfigHelper helper) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(SHOW_CAPTIONS, showCaptions);
        fragment.setArguments(args);
        // The helper is a plain field rather than an argument, so a recreated fragment has none.
        fragment.helper = helper;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ImageView photo = view.findViewById(R.id.photo);
        // A page restored by the pager after recreation is rebuilt without the helper.
        if (helper == null) helper = ConfigHelper.getInstance(getContext());
        try {
            // The photo is decoded synchronously on the UI thread, unlike the grid's thumbnails,
            // so the page has its image as soon as the view exists.
            photo.setImageDrawable(helper.openPhoto(args.getString(ASSET_PATH)));
        } catch (IOException e) {
            // A photo that does not open leaves the page without one.
        }
        // Registered so that a long press on the photo builds a context menu.
        registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // animate is false so that a newly built page shows the saved state without a fade.
        showCaptions(args.getBoolean(SHOW_CAPTIONS), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the reference dropped, a showCaptions call made while the page has no view only
        // records the state.
        captionPanel = null;
    }

    public void showCaptions(boolean show, boolean animate) {
        // The flag is written first, even with no view, so the next onCreateView applies it.
        getArguments().putBoolean(SHOW_CAPTIONS, show);
        if (captionPanel == null) return;
        captionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only showing fades in; hiding is immediate.
        if (animate && show) captionPanel.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
    }
}
