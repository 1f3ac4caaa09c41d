/*
 * CoordinatorLayout behavior that lifts a floating action menu while a Snackbar overlaps it and
 * lowers it when the Snackbar goes away. Each Snackbar change recomputes one offset from all
 * overlapping Snackbars. A full show or hide jump is animated, and positions in between are set
 * directly. lastTranslation holds the offset applied last, so an unchanged value does nothing.
 */
package com.telmera.wikolivewallpaper.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class FloatingActionMenuBehavior extends CoordinatorLayout.Behavior {
    private float lastTranslation;

    public FloatingActionMenuBehavior(Context context, AttributeSet attrs) {
    }

    /**
     * Keeps the most negative offset among shown, overlapping Snackbars. For example, a shown 144
     * px bar at translationY 0 gives 0 − 144 = −144. An overlapping bar that is not shown resets
     * the result to 0, even if an earlier bar had raised it.
     */
    private float computeTranslation(CoordinatorLayout parent, View fab) {
        float translation = 0f;
        List<View> dependencies = parent.getDependencies(fab);
        int count = dependencies.size();
        for (int i = 0; i < count; i++) {
            View dependency = dependencies.get(i);
            if (dependency instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(fab, dependency)) {
                if (dependency.isShown()) {
                    translation = Math.min(translation, dependency.getTranslationY() - dependency.getHeight());
                } else {
                    translation = 0;
                }
            }
        }
        return translation;
    }

    private void updateTranslation(CoordinatorLayout parent, View fab, View dependency) {
        float translation = computeTranslation(parent, fab);
        if (translation != this.lastTranslation) {
            ViewCompat.animate(fab).cancel();
            // A jump exactly equal to the Snackbar height is a full appear or disappear, such as 0
            // to −144 for a 144 px bar, and is animated. Smaller steps while the bar slides are
            // applied at once so the menu tracks it.
            if (Math.abs(translation - this.lastTranslation) == (float) dependency.getHeight()) {
                ViewCompat.animate(fab)
                        .translationY(translation)
                        .setListener((ViewPropertyAnimatorListener) null);
            } else {
                fab.setTranslationY(translation);
            }
            this.lastTranslation = translation;
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The child is moved here only if its tag is the string FloatingActionMenu.
        if ("FloatingActionMenu".equals(child.getTag()) && dependency instanceof Snackbar.SnackbarLayout) {
            updateTranslation(parent, child, dependency);
        }
        return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        if (child instanceof FloatingActionMenu && dependency instanceof Snackbar.SnackbarLayout) {
            updateTranslation(parent, child, dependency);
        }
    }
}
