/*
 * Callbacks reporting a save's progress, failure or completion.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

public interface VideoNamingView {
    void showLoading();

    void showError(String message);

    void onSaved();
}
