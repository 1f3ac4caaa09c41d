package com.telmera.wikolivewallpaper.storage;

import android.content.res.Resources;

/**
 * Sizes of the system bars for screens drawn behind them.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The height of the navigation bar, or 0 when the platform defines none.
     */
    public static int getBottomPadding(Resources resources) {
        // getIdentifier gives 0 when the platform has no such dimension.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The value is in pixels, not dp.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
