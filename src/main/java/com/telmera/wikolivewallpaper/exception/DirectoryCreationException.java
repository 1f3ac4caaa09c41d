/*
 * Checked exception whose message names the path of the directory that failed to be created; it
 * stores no cause.
 */
package com.telmera.wikolivewallpaper.exception;

public class DirectoryCreationException extends Exception {

    private final String path;

    public DirectoryCreationException(String path) {
        this.path = path;
    }

    @Override
    public String getMessage() {
        return "Error while creating the directory " + path;
    }
}
