/*
 * Assigns the given presenter to the activity's presenter field, replacing any earlier value.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

public final class VideoNamingActivity_MembersInjector {

    public static void injectPresenter(final VideoNamingActivity activity,
                                       final VideoNamingPresenter presenter) {
        activity.presenter = presenter;
    }
}
