package com.telmera.wikolivewallpaper.navigation;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpgallery.mvp.GalleryActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoEditingActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.mvp.VideoNamingActivity;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;
import com.telmera.wikolivewallpaper.wpvideoselection.mvp.VideoWallpaperSelectionActivity;

/**
 * Opens the app's screens and the system pickers, and asks for permissions. The request codes
 * are the ones the calling activities check in onActivityResult.
 */
public class Navigator {

    /**
     * Result of the system live wallpaper picker, checked by the gallery.
     */
    private static final int LIVE_WALLPAPER_REQUEST = 1;
    /**
     * Result of the camera or of the system video picker: a video content URI.
     */
    public static final int VIDEO_REQUEST = 2;
    /**
     * The gallery opens the live wallpaper picker at once when started with this value.
     */
    public static final int START_SERVICE_PICKER = 3;

    /**
     * Every start that finds no app to handle it reports the exception through this tracker
     * instead of letting it crash the caller.
     */
    private final EventTracker tracker;

    public Navigator(EventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Starts a system screen for a result; a device without an app for it only reports the error.
     */
    private void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            // The result comes back to the caller's onActivityResult under the request code, never
            // to this class.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            tracker.trackError(e);
        }
    }

    /**
     * True when the permission is already granted. Otherwise the permission is requested, or,
     * when the user refused it before, the callback gets the request code to explain why it is
     * needed; the answer then comes back through onRequestPermissionsResult.
     */
    public boolean checkPermission(Activity activity, String permission, int requestCode, PermissionCallback callback) {
        // A granted permission starts no dialog and no callback, so the caller goes on at once
        // with true.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // This is false on the first request and after the user chose not to be asked again; in
        // that second case requestPermissions shows nothing and the denial comes straight back
        // through onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onPermissionRefused(requestCode);
        } else {
            // The request is asynchronous; false here only means the answer is not known yet.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return false;
    }

    /**
     * Explains why the permission is needed; the positive button asks for it again with the same
     * request code.
     */
    public void showPermissionDialog(String permission, String title, String message, String positiveText,
                                     int requestCode, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        // Cancelling requests nothing, so onRequestPermissionsResult is then not called at all.
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        // Reusing the same request code lets the caller handle this answer in the same branch as
        // the first request.
        builder.setPositiveButton(positiveText, (dialog, which) ->
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode));
        builder.create().show();
    }

    public void openLiveWallpaperPicker(Activity activity) {
        // This code is private, so this method is the only place that starts the live wallpaper
        // picker.
        startForResult(activity, new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), LIVE_WALLPAPER_REQUEST);
    }

    public void openVideoCapture(Activity activity) {
        // The camera and the gallery picker share VIDEO_REQUEST, so the result handler cannot tell
        // which one answered and reads both the same way.
        startForResult(activity, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), VIDEO_REQUEST);
    }

    /**
     * The system picker over the device's videos, from the selection screen.
     */
    public void openVideoGallery(Activity activity) {
        // ACTION_PICK over the external video table limits the picker to videos from shared
        // storage.
        startForResult(activity, new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), VIDEO_REQUEST);
    }

    public void openVideoSelection(Activity activity) {
        // No extras are passed; the selection screen starts empty.
        activity.startActivity(new Intent(activity, VideoWallpaperSelectionActivity.class));
    }

    public void openVideoEditor(Activity activity, VideoModel video) {
        Intent intent = new Intent(activity, VideoEditingActivity.class);
        // The receiving activity must read the same key; VideoModel has to be Parcelable or
        // Serializable to fit an extra.
        intent.putExtra("video_model", video);
        activity.startActivity(intent);
    }

    /**
     * Same screen as openVideoEditor, for a video chosen on the selection screen.
     */
    public void openVideoPreview(Activity activity, VideoModel video) {
        openVideoEditor(activity, video);
    }

    /**
     * position is the chosen start in ms; animated fades between the two screens.
     */
    public void openVideoNaming(Activity activity, VideoModel video, long position, boolean animated) {
        Intent intent = new Intent(activity, VideoNamingActivity.class);
        // This key carries the VideoModel itself.
        intent.putExtra("key_video_wp_path", video);
        // A long extra; the receiver must read it as long, or it gets the default.
        intent.putExtra("key_video_pos", position);
        activity.startActivity(intent);
        // overridePendingTransition only takes effect right after startActivity, so it must stay
        // below it.
        if (animated) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Back to the gallery, closing the screens above it; start_service 3 makes it open the live
     * wallpaper picker for the new wallpaper.
     */
    public void openGalleryWithService(Activity activity) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Activities above an existing gallery in the task are finished, so back does not return
        // to the editing or naming screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("start_service", START_SERVICE_PICKER);
        activity.startActivity(intent);
    }

    /**
     * Told when a permission was refused before and its explanation should be shown.
     */
    public interface PermissionCallback {
        /**
         * requestCode is the one given to checkPermission, so one callback can serve several
         * permissions.
         */
        void onPermissionRefused(int requestCode);
    }
}
