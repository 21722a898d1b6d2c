/*
 * RecyclerView decoration that converts a dp spacing to pixels once and gives every cell the same
 * inset on all four sides.
 */
package com.ixlerel.dev728180.app1022102;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts half the spacing on every side of a cell, so neighbouring cells stand the whole spacing
 * apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float dp) {
        // The dp value is converted, cast to whole pixels, then halved: 5 dp at density 1.5 is
        // 7.5, cast to 7, halved to 3.
        halfSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
