/*
 * A Parcelable model for one gallery entry: its id, name, cover path, zip path, timestamp and a
 * set of boolean flags. GalleryAdapter shows its name and cover and finds rows by id, while
 * GalleryItemFactory fills it from an assets directory. The Parcel constructor, writeToParcel and
 * copy each handle every field. A new field must be added to all three, with the parcel read and
 * write kept in the same order.
 */
package com.telmera.wikolivewallpaper.wpgallery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpaperGallery implements Parcelable {
    /**
     * Key used by GalleryAdapter.removeItem; a new object keeps 0 until setId is called.
     */
    private int id;
    private String name;
    private String cover;
    private String zip;
    private boolean isDefault = false;
    private boolean systemFlag;
    private long timestamp;
    private boolean previewFlag = false;
    private boolean longPressedFlag = false;
    private boolean selectedFlag;

    public WallpaperGallery() {
    }

    /**
     * Protected so subclasses can unparcel. It reads the fields in exactly the order writeToParcel
     * writes them, with each boolean as one byte where any non-zero value means true.
     */
    protected WallpaperGallery(Parcel in) {
        id = in.readInt();
        name = in.readString();
        cover = in.readString();
        zip = in.readString();
        isDefault = in.readByte() != 0;
        systemFlag = in.readByte() != 0;
        timestamp = in.readLong();
        previewFlag = in.readByte() != 0;
        longPressedFlag = in.readByte() != 0;
        selectedFlag = in.readByte() != 0;
    }

    public static final Creator<WallpaperGallery> CREATOR = new Creator<WallpaperGallery>() {
        @Override
        public WallpaperGallery createFromParcel(Parcel in) {
            return new WallpaperGallery(in);
        }

        @Override
        public WallpaperGallery[] newArray(int size) {
            return new WallpaperGallery[size];
        }
    };

    /**
     * Copies field by field into a new object. The Strings are shared but immutable, so setting
     * the copy's fields never touches the original. A null argument throws a NullPointerException.
     */
    public static WallpaperGallery copy(WallpaperGallery wallpaperGallery) {
        WallpaperGallery copiedWallpaperGallery = new WallpaperGallery();
        copiedWallpaperGallery.id = wallpaperGallery.id;
        copiedWallpaperGallery.name = wallpaperGallery.name;
        copiedWallpaperGallery.cover = wallpaperGallery.cover;
        copiedWallpaperGallery.zip = wallpaperGallery.zip;
        copiedWallpaperGallery.isDefault = wallpaperGallery.isDefault;
        copiedWallpaperGallery.systemFlag = wallpaperGallery.systemFlag;
        copiedWallpaperGallery.timestamp = wallpaperGallery.timestamp;
        copiedWallpaperGallery.previewFlag = wallpaperGallery.previewFlag;
        copiedWallpaperGallery.longPressedFlag = wallpaperGallery.longPressedFlag;
        copiedWallpaperGallery.selectedFlag = wallpaperGallery.selectedFlag;
        return copiedWallpaperGallery;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setSystem(boolean system) {
        systemFlag = system;
    }

    public String getName() {
        return name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPreview(boolean preview) {
        previewFlag = preview;
    }

    public String getCover() {
        return cover;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setSelected(boolean selected) {
        selectedFlag = selected;
    }

    public String getZip() {
        return zip;
    }

    public void setLongPressed(boolean longPressed) {
        longPressedFlag = longPressed;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSystem() {
        return systemFlag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isPreview() {
        return previewFlag;
    }

    public boolean isSelected() {
        return selectedFlag;
    }

    public boolean isLongPressed() {
        return longPressedFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WallpaperGallery{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", zip='" + zip + '\'' +
                ", isDefault=" + isDefault +
                ", system=" + systemFlag +
                ", timestamp=" + timestamp +
                ", preview=" + previewFlag +
                ", longPressed=" + longPressedFlag +
                ", selected=" + selectedFlag +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(zip);
        // Each flag takes one byte, 1 for true and 0 for false, which matches the != 0 test on
        // read.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (systemFlag ? 1 : 0));
        dest.writeLong(timestamp);
        dest.writeByte((byte) (previewFlag ? 1 : 0));
        dest.writeByte((byte) (longPressedFlag ? 1 : 0));
        dest.writeByte((byte) (selectedFlag ? 1 : 0));
    }
}
