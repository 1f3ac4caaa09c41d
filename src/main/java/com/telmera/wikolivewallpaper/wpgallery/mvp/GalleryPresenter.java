/*
 * Drives the gallery screen. It owns the wallpaper list that GalleryView shows and runs one use
 * case per action, each of which reports through an inner Subscriber that updates the list, tracks
 * events and calls back the view. The busy flag lets only one list load, preview save, default
 * selection or restore run at a time: it is set before the use case starts and reset in its
 * subscriber's onError or onComplete, while deletes and renames ignore it. Selecting a wallpaper
 * saves a preview, keeps it in pendingPreview and asks the view to open the picker, and a later
 * default selection or restore clears it. Results reach the screen only after attachView, and
 * onDestroy disposes every use case and empties the preview directory.
 */
package com.telmera.wikolivewallpaper.wpgallery.mvp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmera.log.Logger;
import com.telmera.wikolivewallpaper.a.base.Subscriber;
import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ApplyItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ClearItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.DeleteFileUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.GalleryListUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ResetItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.SaveItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.VideoItemUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GalleryPresenter {

    private static final String TAG = "GalleryWallpaperPresenter";

    private Context context;
    private SaveItemUseCase selectPreviewUseCase;
    private ClearItemUseCase selectDefaultUseCase;
    private ResetItemUseCase restorePreviewUseCase;
    private ApplyItemUseCase deleteUseCase;
    private DeleteFileUseCase previewDirectoryUseCase;
    private VideoItemUseCase updateUseCase;
    private GalleryListUseCase wallpaperListUseCase;
    /**
     * Receives only tracking calls: set, delete and error events.
     */
    private EventTracker wallpaperPreferences;

    private GalleryView view;
    /**
     * True while a list load, preview save, default selection or restore runs; each of those entry
     * points returns without effect while it is set.
     */
    private boolean busy;
    /**
     * Set from the list use case's result; once non-empty it starts with a null slot, so positions
     * are one higher than in the loaded items.
     */
    private List<WallpaperGallery> wallpapers;
    /**
     * The preview saved by the last selection. finishSelection reads it to choose which set event
     * to track, and it is cleared whenever a default selection or restore ends.
     */
    private WallpaperGallery pendingPreview;

    @Inject
    public GalleryPresenter(Context context,
                            GalleryListUseCase wallpaperListUseCase,
                            SaveItemUseCase selectUseCase,
                            ClearItemUseCase deselectUseCase,
                            ResetItemUseCase restoreUseCase,
                            ApplyItemUseCase deleteUseCase,
                            DeleteFileUseCase prepareUseCase,
                            VideoItemUseCase updateUseCase,
                            EventTracker wallpaperPreferences) {
        this.wallpaperListUseCase = wallpaperListUseCase;
        this.selectPreviewUseCase = selectUseCase;
        this.selectDefaultUseCase = deselectUseCase;
        this.restorePreviewUseCase = restoreUseCase;
        this.deleteUseCase = deleteUseCase;
        this.previewDirectoryUseCase = prepareUseCase;
        this.updateUseCase = updateUseCase;
        this.wallpaperPreferences = wallpaperPreferences;
        this.context = context;
        this.busy = false;
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void selectPreview(WallpaperGallery item) {
        // busy stays set until SelectPreviewWallpaperSubscriber reaches onError or onComplete.
        if (isBusy()) return;
        busy = true;
        selectPreviewUseCase.execute(new SelectPreviewWallpaperSubscriber(), item);
    }

    private void deleteWallpaper(WallpaperGallery item) {
        deleteUseCase.execute(new DeleteWallpaperSubscriber(), item);
    }

    private void updateWallpaper(WallpaperGallery item) {
        updateUseCase.execute(new UpdateWallpaperSubscriber(), item);
    }


    /**
     * Helper
     */

    private void clearPendingPreview() {
        pendingPreview = null;
    }

    /**
     * Linear search by item id that skips the null slot; for example, in [null, id 7, id 9]
     * looking up 9 gives 2, and an id that is absent gives -1.
     */
    private int indexOfWallpaper(int id) {
        for (int i = 0; i < wallpapers.size(); i++) {
            if (wallpapers.get(i) != null && wallpapers.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private void deletePreviewDirectory() {
        try {
            // The directory is fetched or created before the use case runs; a creation failure is
            // only tracked, and PreviewDirectorySubscriber ignores the outcome.
            previewDirectoryUseCase.execute(new PreviewDirectorySubscriber(),
                    FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/preview"));
        } catch (DirectoryCreationException e) {
            wallpaperPreferences.trackError(e);
        }
    }

    public void attachView(GalleryView view) {
        this.view = view;
    }

    public boolean isBusy() {
        return busy;
    }

    void initPreview() {
        deletePreviewDirectory();
    }

    /**
     * id is used as a position in wallpapers, not as an item id; the refresh runs at once, before
     * the preview save finishes.
     */
    public void selectWallpaper(int id) {
        if (isBusy()) {
            return;
        }
        selectPreview(wallpapers.get(id));
        if (view != null) {
            view.refreshGallery();
        }
    }

    /**
     * Unlike selectWallpaper, this looks the item up by id and does nothing when it is absent.
     */
    void deleteWallpaperAt(int id) {
        int index = indexOfWallpaper(id);
        if (index < 0) return;
        deleteWallpaper(wallpapers.get(index));
    }

    void showActionSheet(int id) {
        if (view != null) {
            // Reads id as a position and gives the view the item's own id, which later comes back
            // to deleteWallpaperAt or renameWallpaper.
            WallpaperGallery wallpaperGallery = wallpapers.get(id);
            view.showItemActions(wallpaperGallery.getId(), wallpaperGallery.getName());
        }
    }

    void renameWallpaper(int id, String name) {
        int index = indexOfWallpaper(id);
        if (index < 0) return;

        // The new name goes to the use case on the result of WallpaperGallery.copy; the listed
        // entry gets the new name only in applyUpdate, after success.
        WallpaperGallery wallpaper = WallpaperGallery.copy(wallpapers.get(index));
        wallpaper.setName(name);
        updateWallpaper(wallpaper);
    }

    public void onResume() {
    }

    public void onDestroy() {
        // Every use case is disposed before the preview directory's contents are deleted; a
        // directory creation failure is tracked and not rethrown.
        wallpaperListUseCase.dispose();
        restorePreviewUseCase.dispose();
        selectDefaultUseCase.dispose();
        selectPreviewUseCase.dispose();
        deleteUseCase.dispose();
        previewDirectoryUseCase.dispose();
        updateUseCase.dispose();
        try {
            FileUtils.deleteContents(FileUtils.getOrCreateDir(context, "WikoLiveWallpaper/preview"));
        } catch (DirectoryCreationException e) {
            wallpaperPreferences.trackError(e);
        }
    }

    public void loadWallpapers() {
        if (isBusy()) {
            return;
        }
        busy = true;
        // WallpaperListSubscriber hides this spinner on both success and error.
        showLoading();
        // The empty ArrayList is only the use case parameter; the loaded list arrives through
        // onNext.
        wallpaperListUseCase.execute(new WallpaperListSubscriber(), new ArrayList<>());
    }

    public void selectDefaultWallpaper() {
        if (isBusy()) {
            return;
        }
        busy = true;
        // A fresh WallpaperGallery is the parameter here, as it is for the restore use case.
        selectDefaultUseCase.execute(new SelectDefaultWallpaperSubscriber(), new WallpaperGallery());
    }

    public void restorePreviewWallpaper() {
        if (isBusy()) {
            return;
        }
        busy = true;
        restorePreviewUseCase.execute(new RestorePreviewWallpaperSubscriber(), new WallpaperGallery());
    }

    /**
     * Replaces the list by reference; WallpaperListSubscriber calls it with the emitted list.
     */
    public void setWallpapers(List<WallpaperGallery> wallpapers) {
        this.wallpapers = wallpapers;
    }

    /**
     * Subscribers
     */

    private final class PreviewDirectorySubscriber extends Subscriber<Boolean> {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(@NonNull Boolean params) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Keeps the last item emitted while the preview is saved and, on completion, finds its
     * position for resetSelection.
     */
    private final class SelectPreviewWallpaperSubscriber extends Subscriber<WallpaperGallery> {
        WallpaperGallery wallpaper;

        @Override
        public void onError(Throwable e) {
            hideLoading();
            Logger.error(TAG, "SelectPreviewWallpaperSubscriber onError " + e.getMessage());
            busy = false;
        }

        @Override
        public void onNext(@NonNull WallpaperGallery params) {
            setWallpaper(params);
        }

        @Override
        public void onComplete() {
            super.onComplete();

            if (view != null) {
                // Falls back to position 0, the null slot, when nothing was emitted or the id is
                // not listed; for example, with [null, id 7, id 9] and emitted id 9 the index is
                // 2.
                int index = 0;
                for (int i = 0; i < wallpapers.size(); i++) {
                    if (wallpaper != null && wallpapers.get(i) != null && wallpapers.get(i).getId() == wallpaper.getId()) {
                        index = i;
                        break;
                    }
                }
                // pendingPreview is set only while a view is attached, just before resetSelection
                // opens the picker.
                pendingPreview = wallpaper;
                view.resetSelection(index);
            }
            busy = false;
        }

        public void setWallpaper(WallpaperGallery wallpaper) {
            this.wallpaper = wallpaper;
        }
    }

    private final class RestorePreviewWallpaperSubscriber extends Subscriber<WallpaperGallery> {
        @Override
        public void onError(Throwable e) {
            // A failed restore clears the pending preview just as a successful one does, so it
            // never outlives this step.
            hideLoading();
            Logger.error(TAG, "RestorePreviewWallpaperSubscriber onError " + e.getMessage());
            busy = false;
            clearPendingPreview();
        }

        @Override
        public void onNext(@NonNull WallpaperGallery params) {
            onWallpaperRestored(params);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            busy = false;
            clearPendingPreview();
        }

        public void onWallpaperRestored(WallpaperGallery wallpaper) {
        }
    }

    /**
     * Ends the apply step started from onActivityResult: success tracks the set event and tells
     * the view the wallpaper is loaded, while failure only hides loading.
     */
    private final class SelectDefaultWallpaperSubscriber extends Subscriber<WallpaperGallery> {
        @Override
        public void onError(Throwable e) {
            hideLoading();
            Logger.error(TAG, "SelectDefaultWallpaperSubscriber onError " + e.getMessage());
            busy = false;
            clearPendingPreview();
        }

        @Override
        public void onNext(@NonNull WallpaperGallery params) {
            onWallpaperSelected(params);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            Logger.debug(TAG, "SelectDefaultWallpaperSubscriber onComplete ");
            busy = false;
            finishSelection();
        }

        private void finishSelection() {
            // A system preview is tracked with its id; a custom one, or no pending preview at all,
            // counts as a custom set.
            if (pendingPreview != null && pendingPreview.isSystem()) {
                wallpaperPreferences.trackLiveWallpaperSet(String.valueOf(pendingPreview.getId()));
            } else {
                wallpaperPreferences.trackCustomSet();
            }

            clearPendingPreview();
            if (view != null) {
                view.showWallpaperLoadedState();
            }
        }

        public void onWallpaperSelected(WallpaperGallery wallpaper) {
        }
    }

    private final class DeleteWallpaperSubscriber extends Subscriber<WallpaperGallery> {
        private WallpaperGallery wallpaper;

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showDeleteError();
            }
            Logger.error(TAG, "DeleteWallpaperSubscriber onError " + e.getMessage());
        }

        @Override
        public void onNext(@NonNull WallpaperGallery params) {
            setWallpaper(params);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // The removal uses the last emitted item, so the use case has to emit one before
            // completing.
            applyDelete(wallpaper);
        }

        private void applyDelete(WallpaperGallery wallpaper) {
            if (wallpaper.isSystem()) {
                wallpaperPreferences.trackLiveWallpaperDelete(String.valueOf(wallpaper.getId()));
            } else {
                wallpaperPreferences.trackCustomDelete();
            }
            // List.remove(Object) matches by equals, so the emitted item must equal the listed
            // entry for it to be removed.
            wallpapers.remove(wallpaper);
            // When only the null slot is left it is dropped too and the empty list is published,
            // so the view shows its empty state; for example [null, A] becomes [null] and then [].
            if (wallpapers.size() == 1 && wallpapers.get(0) == null) {
                wallpapers.remove(0);
                view.setWallpapers(wallpapers);
            } else {
                view.removeWallpaper(wallpaper.getId());
            }
            view.showDeleteSuccess();
        }

        public void setWallpaper(WallpaperGallery wallpaper) {
            this.wallpaper = wallpaper;
        }
    }

    private final class UpdateWallpaperSubscriber extends Subscriber<WallpaperGallery> {
        private WallpaperGallery wallpaper;

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showRenameError();
            }
            Logger.error(TAG, "UpdateWallpaperSubscriber onError " + e.getMessage());
        }

        @Override
        public void onNext(@NonNull WallpaperGallery params) {
            setWallpaper(params);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            applyUpdate(wallpaper);
        }

        private void applyUpdate(WallpaperGallery wallpaper) {
            // The entry is found again by id, so a wallpaper deleted while the rename ran is
            // skipped without any message.
            int index = indexOfWallpaper(wallpaper.getId());
            if (index < 0) {
                return;
            }
            // Only the name is copied onto the listed entry, so the list keeps its own object.
            wallpapers.get(index).setName(wallpaper.getName());
            view.refreshWallpaper(index);
            view.showRenameSuccess();
        }

        public void setWallpaper(WallpaperGallery wallpaper) {
            this.wallpaper = wallpaper;
        }
    }

    private final class WallpaperListSubscriber extends Subscriber<List<WallpaperGallery>> {
        @Override
        public void onError(Throwable e) {
            // Errors leave the list as it was and only hide the spinner.
            hideLoading();
            Logger.error(TAG, "WallpaperListSubscriber onError " + e.getMessage());
            busy = false;
        }

        @Override
        public void onNext(@NonNull List<WallpaperGallery> params) {
            onWallpapers(params);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            Logger.debug(TAG, "onComplete");
            // A non-empty list gets a null slot at position 0, so items start at 1; an empty list
            // stays empty and the view shows its empty state.
            if (!wallpapers.isEmpty()) {
                wallpapers.add(0, null);
            }
            // The view receives the same list object that the presenter keeps and changes.
            publishWallpapers(wallpapers);
            busy = false;
        }

        private void publishWallpapers(List<WallpaperGallery> result) {
            hideLoading();
            if (view != null) {
                view.setWallpapers(result);
            }
        }

        /**
         * Stores the emitted list by reference; onComplete then changes that same list.
         */
        public void onWallpapers(List<WallpaperGallery> params) {
            setWallpapers(params);
        }
    }
}
