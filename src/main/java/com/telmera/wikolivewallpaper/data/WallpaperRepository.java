/*
 * Reads the wallpapers bundled under the "wp" assets folder and copies them into gallery
 * directories, keeping a preferences flag for whether that copy was done. observeWallpapers lists
 * the first entry of "wp" and wraps each of its children in a WallpaperAssetsDirectory.
 * observeFileNames fills in each directory's file list, and observeOrganizedFiles copies those
 * files out and records the cover path and the zip path. An empty asset listing anywhere raises
 * EmptyDirectoryException.
 */
package com.telmera.wikolivewallpaper.data;

import android.content.Context;
import android.content.res.AssetManager;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.exception.EmptyDirectoryException;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperAssetsDirectory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WallpaperRepository {

    private Context context;
    private PreferencesHelper preferences;

    public WallpaperRepository(Context _context, PreferencesHelper _preferences) {
        this.context = _context;
        this.preferences = _preferences;
    }

    /**
     * The Integer argument is unused and only matches the map signature. Only the first entry of
     * "wp" is used; if it is "set", each child of "wp/set" becomes one directory.
     */
    private List<WallpaperAssetsDirectory> loadWallpapers(Integer _integer) throws EmptyDirectoryException, IOException {
        String path = assetPath(listAssetsNonEmpty("wp")[0]);
        String[] wallpapers = listAssetsNonEmpty(path);
        return toAssetDirectories(path, wallpapers);
    }

    private String[] listAssets(String _path) throws IOException {
        AssetManager assetManager = getAssetManager();
        // With no AssetManager the result is an empty array, which listAssetsNonEmpty turns into
        // EmptyDirectoryException.
        return assetManager == null ? new String[0] : assetManager.list(_path);
    }

    private AssetManager getAssetManager() {
        if (context == null) {
            return null;
        }

        return (context.getAssets() == null) ? null : context.getAssets();
    }

    private InputStream openAsset(String _path) throws IOException {
        AssetManager assetManager = getAssetManager();
        return (assetManager != null) ? assetManager.open(_path) : null;
    }

    /**
     * Every file is copied before it is sorted. Each file that is not a cover overwrites
     * pathToFileZip, so when there are several, the last one listed wins. The file list must
     * already be set, so observeFileNames has to run first.
     */
    private WallpaperAssetsDirectory organizeFiles(WallpaperAssetsDirectory _directory) throws DirectoryCreationException, IOException {
        for (String fileName : _directory.getWallpaperContents()) {
            File file = copyAssetToGallery(_directory, fileName);

            if (FileUtils.isCoverFile(fileName)) {
                _directory.setPathToCover(file.getAbsolutePath());
            } else {
                _directory.setPathToFileZip(file.getAbsolutePath());
            }
        }

        return _directory;
    }

    private File childFile(File _parent, String _childName) {
        return new File(_parent + "/" + _childName);
    }

    private String assetPath(String element) {
        return "wp" + "/" + element;
    }

    private WallpaperAssetsDirectory setFileNames(WallpaperAssetsDirectory _directory) throws EmptyDirectoryException, IOException {
        List<String> files = Arrays.asList(listFiles(_directory));
        _directory.setWallpaperContents(files);

        return _directory;
    }

    public File copyAssetToGallery(WallpaperAssetsDirectory _directory, String _fileName) throws DirectoryCreationException, IOException {
        // Gets or creates the gallery directory on every call, one call per file.
        File galleryDirectory = FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/gallery/" + _directory.getWallpaperNameDirectory());
        File file = childFile(galleryDirectory, _fileName);
        FileUtils.copyStream(openAsset(FileUtils.buildPathWithName(_directory, _fileName)), file);

        return file;
    }

    /**
     * Does no I/O; each name becomes a directory under the same root, in the order given.
     */
    public List<WallpaperAssetsDirectory> toAssetDirectories(String _root, String[] _directories) {
        List<WallpaperAssetsDirectory> result = new ArrayList<>(_directories.length);

        for (String directory : _directories) {
            WallpaperAssetsDirectory galleryAssetDirectory = new WallpaperAssetsDirectory();
            galleryAssetDirectory.setRootPath(_root);
            galleryAssetDirectory.setWallpaperNameDirectory(directory);
            result.add(galleryAssetDirectory);
        }

        return result;
    }

    /**
     * Stored under KEY_PREF_WP_COPIED; isAssetsCopied reads false until this has been called with
     * true.
     */
    public void setAssetsCopied(boolean _isCopied) {
        this.preferences.setBoolean(this.context, PreferencesHelper.KEY_PREF_WP_COPIED, _isCopied);
    }

    public boolean isAssetsCopied() {
        return this.preferences.getBoolean(this.context, PreferencesHelper.KEY_PREF_WP_COPIED);
    }

    public String[] listFiles(WallpaperAssetsDirectory _directory) throws EmptyDirectoryException, IOException {
        String[] files = listAssetsNonEmpty(FileUtils.buildPath(_directory));
        return files == null ? new String[0] : files;
    }

    public String[] listAssetsNonEmpty(String _directory) throws EmptyDirectoryException, IOException {
        String[] array = listAssets(_directory);
        // A listing with no entries is an error here, not an empty result.
        if (array.length <= 0) {
            throw new EmptyDirectoryException();
        }

        return array;
    }

    /**
     * just(0) seeds a single emission so loadWallpapers runs once per subscription, on the
     * subscriber's thread; its exceptions arrive as onError.
     */
    public Observable<List<WallpaperAssetsDirectory>> observeWallpapers() {
        return Observable.just(0)
                .map(this::loadWallpapers);
    }

    public Observable<WallpaperAssetsDirectory> observeFileNames(WallpaperAssetsDirectory _directory) {
        return Observable.just(_directory)
                .map(this::setFileNames);
    }

    public Observable<WallpaperAssetsDirectory> observeOrganizedFiles(WallpaperAssetsDirectory _directory) {
        return Observable.just(_directory)
                .map(this::organizeFiles);
    }
}
