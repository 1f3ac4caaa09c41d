/*
 * Builds VideoModel objects from one of two sources. One is a MediaStore video cursor row, read at
 * the cursor's current position. The other is a file on disk probed with MediaMetadataRetriever.
 * Both methods return an empty model when given null.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.reader;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.io.File;
import java.io.IOException;

public class VideoMetadataReader {

    VideoMetadataReader() {
    }

    /**
     * Reads only the row the cursor currently points at; the caller must position it first and
     * remains responsible for closing it.
     */
    public VideoModel readFromCursor(Cursor cursor) {
        VideoModel video = new VideoModel();
        if (cursor != null) {
            // The id is MediaStore's _ID column read as a string, which VideoGridAdapter later
            // parses back into an integer.
            video.setId(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
            video.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
            video.setPathToVideo(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
            video.setDuration(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));

            String videoSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
            if (videoSize != null) {
                // The resolution is split on "x", width first: "1920x1080" is 1920 wide and 1080
                // high. A value without "x" throws ArrayIndexOutOfBoundsException.
                String[] videoSizeValues = videoSize.split("x");
                int videoWidth = Integer.parseInt(videoSizeValues[0]);
                int videoHeight = Integer.parseInt(videoSizeValues[1]);
                video.setWidth(videoWidth);
                video.setHeight(videoHeight);
            }
        }

        return video;
    }

    /**
     * The name comes from the file name rather than a title tag, and no id is set. Failures in
     * opening the file or parsing the tags propagate to the caller.
     */
    public VideoModel readFromFile(File videoFile) throws IOException {
        VideoModel video = new VideoModel();
        if (videoFile != null) {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            int videoWidth;
            int videoHeight;
            String videoDuration;
            try {
                metadataRetriever.setDataSource(videoFile.getAbsolutePath());
                // If the width or height tag is missing, parseInt throws NumberFormatException; the
                // retriever is released either way.
                videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                // String.valueOf turns a missing duration into the text "null" rather than a null
                // reference.
                videoDuration = String.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                metadataRetriever.release();
            }

            video.setName(videoFile.getName());
            video.setPathToVideo(videoFile.getAbsolutePath());
            video.setDuration(videoDuration);
            video.setWidth(videoWidth);
            video.setHeight(videoHeight);
        }
        return video;
    }

}
