/*
 * A mutable holder for one wallpaper's assets folder: its root path, folder name, listed contents,
 * and the paths to its zip file and cover image. GalleryItemFactory reads the folder name, cover
 * path and zip path from it to build a WallpaperGallery.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import java.util.List;

public class WallpaperAssetsDirectory{
    private String rootPath;
    private String wallpaperNameDirectory;
    /**
     * Stored as given, without a copy, so changes the caller later makes to the list show through
     * the getter.
     */
    private List<String> wallpaperContents;
    private String pathToFileZip;
    private String pathToCover;

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setWallpaperContents(List<String> wallpaperContents) {
        this.wallpaperContents = wallpaperContents;
    }


    public String getWallpaperNameDirectory() {
        return wallpaperNameDirectory;
    }

    public void setWallpaperNameDirectory(String wallpaperNameDirectory) {
        this.wallpaperNameDirectory = wallpaperNameDirectory;
    }

    public List<String> getWallpaperContents() {
        return wallpaperContents;
    }

    public void setPathToFileZip(String pathToFileZip) {
        this.pathToFileZip = pathToFileZip;
    }

    public String getPathToFileZip() {
        return pathToFileZip;
    }

    public void setPathToCover(String pathToCover) {
        this.pathToCover = pathToCover;
    }

    public String getPathToCover() {
        return pathToCover;
    }

    @Override
    public String toString() {
        return "WallpaperAssetsDirectory{" +
                "mRootPath='" + rootPath + '\'' +
                ", mWallpaperNameDirectory='" + wallpaperNameDirectory + '\'' +
                ", mWallpaperContents=" + wallpaperContents +
                ", mPathToFileZip='" + pathToFileZip + '\'' +
                ", mPathToCover='" + pathToCover + '\'' +
                '}';
    }
}
