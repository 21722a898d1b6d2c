/*
 * ViewPager with a public touchTarget field that the Viewer reads and clears. The constructor
 * takes an AttributeSet so that the pager can be inflated from layout XML.
 */
package com.ixlerel.dev728180.app1022102;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The Viewer's pager. touchTarget is the view last touched on the current page; the Viewer clears
 * it whenever another page is selected.
 */
public class PhotoViewPager extends ViewPager {
    public View touchTarget;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
