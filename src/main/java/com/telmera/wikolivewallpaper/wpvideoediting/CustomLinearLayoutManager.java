/*
 * Horizontal-capable linear layout manager whose scrolling can be switched off at run time:
 * setScrollEnabled(false) makes canScrollHorizontally report false, while vertical scrolling is
 * not gated.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the list scrolls until it is disabled.
     */
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    // Scrolling is only allowed while enabled.
    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
