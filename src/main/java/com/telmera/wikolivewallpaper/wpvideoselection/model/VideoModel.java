/*
 * Holds one video's name, id, file paths, directories, duration, start position and pixel size,
 * and can cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same order and with the same types, because a Parcel
 * carries no field names. Only setWidth, setName, setHeight and setId return this; the other
 * setters return void, so a chain must end at one of those.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoModel implements Parcelable{
    private String name;
    /**
     * Kept as a string; VideoGridAdapter parses it as an integer MediaStore id to build the
     * thumbnail URI.
     */
    private String id;
    private String pathToVideo;
    private String pathToZip;
    private String pathToCover;
    private String inputRootDirectory;
    private String outputRootDirectory;
    /**
     * Stored as text exactly as read. It may be the literal string "null" when the metadata
     * retriever returned no duration.
     */
    private String duration;
    private long startPosition;
    /**
     * Width and height stay 0 when the cursor row has no resolution.
     */
    private int width;
    private int height;

    public VideoModel() {
    }

    public VideoModel setWidth(int width) {
        this.width = width;
        return this;
    }

    public VideoModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public VideoModel setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setInputRootDirectory(String inputRootDirectory) {
        this.inputRootDirectory = inputRootDirectory;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setOutputRootDirectory(String outputRootDirectory) {
        this.outputRootDirectory = outputRootDirectory;
    }

    public String getDuration() {
        return duration;
    }

    public void setPathToZip(String pathToZip) {
        this.pathToZip = pathToZip;
    }

    public String getInputRootDirectory() {
        return inputRootDirectory;
    }

    public void setPathToCover(String pathToCover) {
        this.pathToCover = pathToCover;
    }

    public String getPathToZip() {
        return pathToZip;
    }

    public void setPathToVideo(String pathToVideo) {
        this.pathToVideo = pathToVideo;
    }

    public String getOutputRootDirectory() {
        return outputRootDirectory;
    }

    public VideoModel setId(String id) {
        this.id = id;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public String getPathToCover() {
        return pathToCover;
    }

    public String getPathToVideo() {
        return pathToVideo;
    }

    /**
     * Android's Parcelable contract requires this creator; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<VideoModel> CREATOR = new Parcelable.Creator<VideoModel>() {

        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    /**
     * Reads eight strings, then a long, then two ints, matching writeToParcel. A new field must go
     * in at the same position in both methods.
     */
    protected VideoModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.pathToVideo = in.readString();
        this.pathToZip = in.readString();
        this.pathToCover = in.readString();
        this.inputRootDirectory = in.readString();
        this.outputRootDirectory = in.readString();
        this.duration = in.readString();
        this.startPosition = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public String toString() {
        // The labels carry an m prefix that the field names lack, so logs show mId, mWidth and so
        // on.
        return "VideoModel{" +
                "mName='" + name + '\'' +
                ", mId='" + id + '\'' +
                ", mPathToVideo='" + pathToVideo + '\'' +
                ", mPathToZip='" + pathToZip + '\'' +
                ", mPathToCover='" + pathToCover + '\'' +
                ", mInputRootDirectory='" + inputRootDirectory + '\'' +
                ", mOutputRootDirectory='" + outputRootDirectory + '\'' +
                ", mDuration='" + duration + '\'' +
                ", mStartPosition=" + startPosition +
                ", mWidth=" + width +
                ", mHeight=" + height +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name first and height last. writeString accepts null, and readString in the
        // constructor restores it as null.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.pathToVideo);
        dest.writeString(this.pathToZip);
        dest.writeString(this.pathToCover);
        dest.writeString(this.inputRootDirectory);
        dest.writeString(this.outputRootDirectory);
        dest.writeString(this.duration);
        dest.writeLong(this.startPosition);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
