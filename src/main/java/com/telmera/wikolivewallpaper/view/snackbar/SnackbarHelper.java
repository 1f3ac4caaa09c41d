/*
 * Builds Snackbars with the app's style: a white rounded background, title-colored text and an
 * extra margin on every side. loadMargin must run before make; until then the static margin stays
 * 0 and styled bars get no extra margin.
 */
package com.telmera.wikolivewallpaper.view.snackbar;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.telmera.wikolivewallpaper.R;

public class SnackbarHelper {
    private static int margin;

    public static Snackbar make(View view, CharSequence message, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        styleSnackbar(snackbar);
        return snackbar;
    }

    public static void loadMargin(Resources resources) {
        margin = resources.getDimensionPixelSize(R.dimen.common_margin);
    }

    private static void styleSnackbar(Snackbar snackbar) {
        View snackbarView = snackbar.getView();
        snackbarView.setBackground(ContextCompat.getDrawable(snackbar.getContext(), R.drawable.rounded_corner_white));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text))
                .setTextColor(ContextCompat.getColor(snackbarView.getContext(), R.color.wallpaper_title));
        // The cast needs the Snackbar view to carry CoordinatorLayout params, otherwise it throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        // The margin is added to whatever margins the view already has. With margin 16 px and
        // existing margins of 0, each side ends at 16 px.
        layoutParams.setMargins(
                layoutParams.leftMargin + margin, layoutParams.topMargin + margin,
                layoutParams.rightMargin + margin, layoutParams.bottomMargin + margin
        );
        snackbarView.setLayoutParams(layoutParams);
    }
}
