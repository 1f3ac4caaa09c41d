package com.telmera.wikolivewallpaper.storage;

import android.content.Context;

import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperAssetsDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers for the wallpaper folders, the bundled assets and the .wlp frame archives.
 */
public class FileUtils {

    private static final String COVER_PREFIX = "cover.";

    private FileUtils() {
    }

    /**
     * Returns the folder at the given path inside the app's files directory, creating it and its
     * parents when missing.
     */
    public static File getOrCreateDir(Context context, String path) throws DirectoryCreationException {
        File directory = new File(context.getFilesDir(), path);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists; a plain file at the path makes mkdirs fail and throws.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new DirectoryCreationException(directory.getAbsolutePath());
        }
        return directory;
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     */
    public static void deleteContents(File directory) {
        // listFiles gives null for a non-directory or an I/O error; nothing is deleted then.
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    /**
     * Deletes the file, or the directory with everything inside it; false when it could not be
     * deleted or did not exist.
     */
    public static boolean deleteRecursively(File file) {
        // The contents go first because File.delete fails on a directory that is not empty.
        if (file.isDirectory()) {
            deleteContents(file);
        }
        // A child that could not be deleted leaves its directory in place, and this returns false.
        return file.delete();
    }

    /**
     * Writes the whole stream to the target file, replacing it, and closes the stream.
     */
    public static void copyStream(InputStream input, File target) throws IOException {
        // If the target cannot be opened, the input stream is still closed. An existing target is
        // overwritten.
        try (InputStream in = input; OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    /**
     * A bundled wallpaper's cover is the file whose name starts with "cover.", e.g. cover.jpg; its
     * other file is the .wlp archive.
     */
    public static boolean isCoverFile(String fileName) {
        // The match is case-sensitive: "Cover.jpg" is not a cover.
        return fileName.startsWith(COVER_PREFIX);
    }

    /**
     * The asset path of the wallpaper folder, e.g. "wp/default/summer".
     */
    public static String buildPath(WallpaperAssetsDirectory directory) {
        // Example: root "wp/default" and name "summer" give "wp/default/summer".
        return directory.getRootPath() + "/" + directory.getWallpaperNameDirectory();
    }

    /**
     * The asset path of one file in the wallpaper folder, e.g. "wp/default/summer/cover.jpg".
     */
    public static String buildPathWithName(WallpaperAssetsDirectory directory, String fileName) {
        return buildPath(directory) + "/" + fileName;
    }

    /**
     * Zips the files of the source directory, each under its own name, into the zip file; false
     * when the source is not a directory or holds no files.
     */
    public static boolean compressToZip(String sourceDirectory, String zipPath) throws IOException {
        // Only plain files are taken; subfolders are neither zipped nor entered.
        File[] files = new File(sourceDirectory).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return false;
        }
        // An existing zip at zipPath is overwritten; a failure midway leaves a partial zip there.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (File file : files) {
                // Entries have no folder part, so they unpack straight into the target folder.
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, zip);
                }
                zip.closeEntry();
            }
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        // read returns -1 only at the end of the stream; each chunk is written with exactly the
        // count read.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
