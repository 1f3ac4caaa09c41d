/*
 * App-bar container that inflates its own layout and sets the inner bar's top padding to the
 * status bar height, so the bar's content starts below the status bar.
 */
package com.telmera.wikolivewallpaper.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.storage.WallpaperPreviews;

public class CustomAppBarLayout extends RelativeLayout {
    public CustomAppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated views become children of this layout, and
        // rootView is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_appbar, this, true);
        setAppBarLayoutHeight((RelativeLayout) rootView.findViewById(R.id.appbar_layout));
    }

    /**
     * Replaces only the top padding; left, right and bottom keep the values from the inflated
     * layout.
     */
    protected void setAppBarLayoutHeight(RelativeLayout appBarLayout) {
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), WallpaperPreviews.getStatusBarHeight(getContext()), appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
    }
}
