/*
 * Checked exception with a fixed message, carrying no path or cause.
 */
package com.telmera.wikolivewallpaper.exception;

public class EmptyDirectoryException extends Exception {

    @Override
    public String getMessage() {
        return "The directory is empty";
    }
}
