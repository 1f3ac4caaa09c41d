/*
 * Holds up to two WallpaperPreview references, current and pending, with no thread
 * synchronisation. The getters return them as Object, and hasSelection is true when either one is
 * set. The package-private constructor means instances come from inside this package.
 */
package com.telmera.wikolivewallpaper.data;

import com.telmera.wikolivewallpaper.wpgallery.WallpaperPreview;

public class WallpaperHolder {

    private WallpaperPreview current;
    private WallpaperPreview pending;

    WallpaperHolder() {}

    public void clearCurrent() {
        this.current = null;
    }

    public void setCurrent(WallpaperPreview _current) {
        this.current = _current;
    }

    public Object getCurrent() {
        return this.current;
    }

    // Setting a pending wallpaper drops the current one
    public void setPending(WallpaperPreview _pending) {
        this.pending = _pending;
        clearCurrent();
    }

    public Object getPending() {
        return this.pending;
    }

    public boolean hasSelection() {
        return (getPending() != null) || (getCurrent() != null);
    }
}
