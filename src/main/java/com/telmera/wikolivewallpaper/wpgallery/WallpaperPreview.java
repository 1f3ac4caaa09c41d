/*
 * A Parcelable holder for a wallpaper's name and its preview frame bitmaps, built by
 * WallpaperPreviewLoader so it can be passed between Android components. The parcel layout is
 * name, id, frames, and the Parcel constructor must read them in the same order that writeToParcel
 * writes them.
 */
package com.telmera.wikolivewallpaper.wpgallery;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WallpaperPreview implements Parcelable {
    private String name;
    private List<Bitmap> frames;
    private long id;

    public WallpaperPreview() {
    }

    private WallpaperPreview(Parcel in) {
        name = in.readString();
        id = in.readLong();
        // Frames are rebuilt as a new list through Bitmap's own CREATOR; a null list written by
        // writeTypedList reads back as null.
        frames = in.createTypedArrayList(Bitmap.CREATOR);
    }

    public static final Parcelable.Creator<WallpaperPreview> CREATOR = new Parcelable.Creator<WallpaperPreview>() {
        public WallpaperPreview createFromParcel(Parcel in) {
            return new WallpaperPreview(in);
        }

        public WallpaperPreview[] newArray(int size) {
            return new WallpaperPreview[size];
        }
    };

    /**
     * Returns this so calls can be chained.
     */
    public WallpaperPreview setName(String name) {
        this.name = name;
        return this;
    }

    public List<Bitmap> getFrames() {
        return frames;
    }

    public void setFrames(List<Bitmap> frames) {
        this.frames = frames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WallpaperPreview{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", frames=" + frames +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
        // Each bitmap is written whole into the parcel, so many large frames make a large parcel.
        dest.writeTypedList(frames);
    }
}
