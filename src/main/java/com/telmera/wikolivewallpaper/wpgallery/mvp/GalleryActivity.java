/*
 * Runs the wallpaper gallery screen. It builds a two-column grid, a floating action menu for
 * creating a wallpaper from the gallery or from a live capture, and a feedback button, and it
 * forwards list and item events to GalleryPresenter. The presenter answers through the GalleryView
 * methods, which switch between the list spinner, the full-screen wallpaper loader, the empty
 * state and snackbars. onCreate must build the component and inject before the first presenter
 * call, then attach itself and load the list. Creation actions first pass a storage permission
 * check, and picker and selection results come back through onActivityResult, which starts the
 * presenter's default or restore step.
 */
package com.telmera.wikolivewallpaper.wpgallery.mvp;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.navigation.Navigator;
import com.telmera.wikolivewallpaper.storage.ProductNameFormatter;
import com.telmera.wikolivewallpaper.storage.VideoUtils;
import com.telmera.wikolivewallpaper.storage.WallpaperPreviews;
import com.telmera.wikolivewallpaper.view.base.BaseActivity;
import com.telmera.wikolivewallpaper.view.snackbar.SnackbarHelper;
import com.telmera.wikolivewallpaper.wpgallery.GalleryActivityComponent;
import com.telmera.wikolivewallpaper.wpgallery.GalleryAdapter;
import com.telmera.wikolivewallpaper.wpgallery.GalleryComponent;
import com.telmera.wikolivewallpaper.wpgallery.GalleryItemActionsSheet;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.util.List;
import java.util.Locale;

public class GalleryActivity extends BaseActivity implements View.OnClickListener,
        Navigator.PermissionCallback,
        GalleryItemActionsSheet.ItemActionListener,
        GalleryAdapter.OnItemClickListener,
        GalleryView {

    /**
     * Permission request codes. Each one goes to checkStoragePermission, and on a grant
     * onRequestPermissionsResult uses it to choose which creation action to resume.
     */
    private static final int GALLERY_REQUEST = 123;
    private static final int LIVE_REQUEST = 234;
    /**
     * Activity request codes compared with requestCode in onActivityResult: 1 selects the live
     * wallpaper branch and 2 the video selection branch.
     */
    private static final int LIVE_WALLPAPER_REQUEST = 1;
    private static final int VIDEO_SELECTION_REQUEST = 2;

    private GalleryAdapter adapter;
    /**
     * Package-private so GalleryActivityInjector can assign it; nothing in this class assigns it.
     */
    GalleryPresenter presenter;
    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabGallery;
    private FloatingActionButton fabLive;
    private FloatingActionButton fabFeedback;
    private LottieAnimationView emptyView;
    private LottieAnimationView loaderView;
    private LottieAnimationView wpLoaderView;
    private TextView loadingText;
    private LinearLayout loaderContainer;
    private RelativeLayout emptyContainer;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private GalleryActivityComponent component;
    /**
     * Set from autoStart only on a fresh start; on a recreate it stays false, so initPreview does
     * not run again.
     */
    private boolean shouldLoad;
    /**
     * Cleared when the launching intent asks for the picker, which also keeps shouldLoad false on
     * that start.
     */
    private boolean autoStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        initComponent();
        this.fabMenu = findViewById(R.id.fabButton);
        this.fabLive = findViewById(R.id.fab_live);
        this.fabGallery = findViewById(R.id.fab_gallery);
        this.fabFeedback = findViewById(R.id.btn_send_feedback);
        this.loaderView = findViewById(R.id.loader_view);
        this.loadingText = findViewById(R.id.text_loading);
        this.emptyView = findViewById(R.id.empty_view_gallery);
        this.recyclerView = findViewById(R.id.recycleView);
        this.emptyContainer = findViewById(R.id.empty_view_container);
        this.loaderContainer = findViewById(R.id.wp_loader_container);
        this.wpLoaderView = findViewById(R.id.wp_loader_view);
        // A launch that asks for the picker opens it before the grid is set up, and the preview
        // directory is then left as it is.
        int startService = getIntExtra("start_service");
        if (startService == Navigator.START_SERVICE_PICKER) {
            navigator.openLiveWallpaperPicker(this);
            disableStartService();
            autoStart = false;
        }
        this.coordinatorLayout = findViewById(R.id.coordinator_gallery_activity);
        if (savedInstanceState == null) {
            setShouldLoad(autoStart);
        }
        // The adapter is created here, before the presenter is attached, because setWallpapers and
        // the other view callbacks use it without a null check.
        setupViews();
        // Injection has to come before the first presenter call below, since presenter gets no
        // value anywhere else in this class.
        if (component != null) {
            this.component.inject(this);
        }
        // initPreview empties the preview directory; this runs only on a fresh start with
        // autoStart still true.
        if (shouldLoad) {
            presenter.initPreview();
        }
        presenter.attachView(this);
        // The list is loaded on every create, so a recreated screen lists the wallpapers again.
        loadWallpapers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is detached before presenter.onDestroy disposes the use cases and empties
        // the preview directory.
        recyclerView.setAdapter(null);
        presenter.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, as each request asks for the one storage
        // permission; a denial does nothing here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == LIVE_REQUEST) {
                openVideoCapture();
            } else if (requestCode == GALLERY_REQUEST) {
                openGalleryPicker();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
        hideLoader();
        setFabVisibility(true);
    }

    @Override
    public void showWallpaperLoadedState() {
        showWallpaperLoaded();
    }

    @Override
    public void showItemActions(int id, String name) {
        GalleryItemActionsSheet sheet = GalleryItemActionsSheet.newInstance(id, name, this);
        sheet.show(getSupportFragmentManager(), "ItemActionBottomSheetDi");
    }

    @Override
    public void setWallpapers(List<WallpaperGallery> wallpapers) {
        adapter.setItems(wallpapers);
        updateEmptyState();
    }

    @Override
    public void removeWallpaper(int index) {
        adapter.removeItem(index);
        updateEmptyState();
    }

    @Override
    public void refreshWallpaper(int index) {
        adapter.refreshItem(index);
    }

    @Override
    public void refreshGallery() {
        updateEmptyState();
        adapter.refresh();
    }

    @Override
    public void resetSelection(int index) {
        adapter.releaseView(recyclerView.findViewHolderForAdapterPosition(index));
        clearSelection();
        adapter.notifyDataSetChanged();
        openLiveWallpaperPicker();
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
        setFabVisibility(false);
    }

    @Override
    public void showDeleteSuccess() {
        showMessage(getString(R.string.wallpaper_deleted_success));
    }

    @Override
    public void showRenameSuccess() {
        showMessage(getString(R.string.wallpaper_renamed_success));
    }

    @Override
    public void showDeleteError() {
        showMessage(getString(R.string.generic_error));
    }

    @Override
    public void showRenameError() {
        showMessage(getString(R.string.generic_error));
    }

    /**
     * Builds the screen's dependency graph from the app component and the activity module;
     * onCreate uses it only for the inject call.
     */
    private void initComponent() {
        component = GalleryComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(getActivityModule())
                .build();
    }

    private void setupViews() {
        // Only the top padding changes, to the status bar height, so the first grid row starts
        // below the status bar.
        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                WallpaperPreviews.getStatusBarHeight(getApplicationContext()),
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        fabGallery.setOnClickListener(this);
        fabLive.setOnClickListener(this);
        // The menu button listener goes through updateFeedbackButton, so the menu opens only after
        // the feedback button has animated out.
        fabMenu.setClosedOnTouchOutside(true);
        fabMenu.setOnMenuToggleListener(this::onMenuToggled);
        fabMenu.setOnMenuButtonClickListener(this::onFabMenuButtonClick);
        fabFeedback.setOnClickListener(this::onFeedbackClick);
        ((TextView) findViewById(R.id.wp_loader_text)).setText(getString(R.string.wallpaper_loading, getString(R.string.product_name)));
        // Two columns, scrolling vertically; auto-measure is off and the size is marked fixed, so
        // content changes do not re-measure the grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(false);
        adapter = new GalleryAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Taps on the grid background or on the root layout clear any item selection.
        recyclerView.setOnClickListener(this::onRecyclerClick);
        coordinatorLayout.setOnClickListener(this::onCoordinatorClick);
    }

    private void openLiveWallpaperPicker() {
        navigator.openLiveWallpaperPicker(this);
    }

    private void showWallpaperLoaded() {
        hideLoader();
        showSnackbar(getString(R.string.wallpaper_loaded, ProductNameFormatter.format(getString(R.string.product_name))));
    }

    private void onCoordinatorClick(View view) {
        clearSelection();
    }

    private void onRecyclerClick(View view) {
        clearSelection();
    }

    private void onFeedbackClick(View view) {
        sendFeedback();
    }

    private void onFabMenuButtonClick(View view) {
        updateFeedbackButton(fabMenu.isOpened());
    }

    /**
     * Every open or close clears the selection, and a close brings back the feedback button that
     * hideFeedbackButton removed.
     */
    private void onMenuToggled(boolean opened) {
        clearSelection();
        if (!opened) { //menu has been closed
            showFeedbackButton();
        }
    }

    private void showFeedbackButton() {
        // Starts fully transparent and moves 100 px down over 200 ms after a 100 ms delay, which
        // undoes the 100 px upward move in hideFeedbackButton. setListener(null) removes the hide
        // listener, which the view's animator would otherwise keep and run again, toggling the
        // menu at the end of this animation.
        fabFeedback.setAlpha(0f);
        fabFeedback.setVisibility(View.VISIBLE);
        fabFeedback.animate().setDuration(200)
                .alpha(1F)
                .yBy(100)
                .setStartDelay(100)
                .setInterpolator(new OvershootInterpolator())
                .setListener(null)
                .start();
    }

    /**
     * The creation action runs at once only when this returns true; the request code goes with the
     * request so that onRequestPermissionsResult and onPermissionRefused know which action it was
     * for.
     */
    private boolean checkStoragePermission(int request) {
        return navigator.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, request, this);
    }

    private void clearSelection() {
        adapter.clearSelection();
    }

    /**
     * If the menu is closed, the feedback button animates away and its end listener opens the
     * menu; if it is open, the menu is closed and onMenuToggled brings the button back.
     */
    private void updateFeedbackButton(boolean b) {
        if (!b) {
            hideFeedbackButton();
        } else {
            fabMenu.close(true);
        }
    }

    private void hideFeedbackButton() {
        fabFeedback.animate().setDuration(200).alpha(0f).yBy(-100)
                .setInterpolator(new AnticipateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled animation gets the same end state: the framework calls
                        // onAnimationEnd after this too, so the menu is toggled only once.
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The button leaves the layout first; the toggle then opens the menu,
                        // because this path is reached only with the menu closed.
                        fabFeedback.setVisibility(View.GONE);
                        fabMenu.toggle(true);
                    }
                }).start();
    }

    /**
     * Each branch tracks the chosen source inside its open method and closes the menu after
     * navigating.
     */
    private void onFabClicked(int id) {
        if (id == R.id.fab_gallery) {
            if (checkStoragePermission(GALLERY_REQUEST)) {
                openGalleryPicker();
            }
        } else if (id == R.id.fab_live) {
            if (checkStoragePermission(LIVE_REQUEST)) {
                openVideoCapture();
            }
        }
    }

    private void updateEmptyState() {
        // After a delete that leaves only the null slot, the presenter publishes an empty list and
        // this shows the empty view.
        setEmptyVisible(!adapter.hasItems());
    }

    private void openVideoCapture() {
        tracker.trackCreateFromLive();
        navigator.openVideoCapture(GalleryActivity.this);
        fabMenu.close(true);
    }

    private void openGalleryPicker() {
        tracker.trackCreateFromGallery();
        navigator.openVideoSelection(GalleryActivity.this);
        fabMenu.close(true);
    }

    private void setLoadingVisible(boolean visible) {
        setAnimationVisible(loaderView, visible);
        loadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFabVisibility(boolean b) {
        fabMenu.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        fabFeedback.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The grid and the empty container are always in opposite states.
     */
    private void setEmptyVisible(boolean empty) {
        emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        setAnimationVisible(emptyView, empty);
    }

    /**
     * A hidden animation is cancelled rather than left running, and showing one starts it playing.
     */
    private void setAnimationVisible(LottieAnimationView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            view.playAnimation();
        } else {
            view.cancelAnimation();
        }
    }

    private void sendFeedback() {
        // The body is the localized feedback template, seven blank lines, then a device block; for
        // example, product X, device Y and SDK 33 give "Device name: X (Y)" and "Android version:
        // 33" before the app version line.
        String content = getString(R.string.feedback_content)
                + "\n\n\n\n\n\n\n"
                + "=== Infos ===\n"
                + String.format(Locale.getDefault(), "Device name: %s (%s)\nAndroid version: %d"
                + "\nApp version: %s",
                Build.PRODUCT, Build.DEVICE, Build.VERSION.SDK_INT, "2.1.1.3");
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail addresses.
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.fromParts("mailto", "support@company.example", null));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name)));
        email.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(email, getString(R.string.feedback_title)));
        // The feedback event is tracked once the chooser starts, whether or not mail is then sent.
        tracker.trackFeedback();
    }

    private void showLoader() {
        loaderContainer.setVisibility(View.VISIBLE);
        wpLoaderView.playAnimation();
    }

    private void hideLoader() {
        loaderContainer.setVisibility(View.GONE);
        wpLoaderView.cancelAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks below are complementary, so each result leads to exactly one of
        // selectDefaultWallpaper and restorePreviewWallpaper being called.
        if (requestCode == LIVE_WALLPAPER_REQUEST) {
            // A result other than cancelled shows the blocking loader until
            // SelectDefaultWallpaperSubscriber finishes and showWallpaperLoadedState hides it, or
            // fails and hideLoading hides it.
            if (resultCode != Activity.RESULT_CANCELED) {
                showLoader();
                presenter.selectDefaultWallpaper();
            }
            // On a cancel the presenter runs its restore use case, which clears pendingPreview
            // when it ends.
            if (resultCode == Activity.RESULT_CANCELED) {
                presenter.restorePreviewWallpaper();
            }
        }
        if (requestCode == VIDEO_SELECTION_REQUEST) {
            // On success the returned content URI is read into a VideoModel and opened in the
            // editor; any other result is only tracked as a cancelled creation.
            if (resultCode == Activity.RESULT_OK) {
                Uri contentURI = data.getData();
                VideoModel model = VideoUtils.readVideoItem(getApplicationContext(), contentURI);
                navigator.openVideoEditor(GalleryActivity.this, model);
            } else {
                tracker.trackCreationCancelled();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the full-screen loader shows; otherwise an open menu is closed
        // before back can leave the screen.
        if (loaderContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only fab_gallery and fab_live register this listener.
        onFabClicked(v.getId());
    }

    @Override
    public void onItemLongClick(int id) {
        presenter.showActionSheet(id);
    }

    @Override
    public void onRename(int id, String name) {
        presenter.renameWallpaper(id, name);
    }

    @Override
    public void onDelete(int id) {
        presenter.deleteWallpaperAt(id);
    }

    @Override
    public void onItemClick(int id) {
        presenter.selectWallpaper(id);
    }

    private void setShouldLoad(boolean shouldLoad) {
        this.shouldLoad = shouldLoad;
    }

    private void showMessage(String message) {
        showSnackbar(message);
    }

    private void showSnackbar(String str) {
        SnackbarHelper.make(coordinatorLayout, str, -1).show();
    }

    private void loadWallpapers() {
        presenter.loadWallpapers();
    }

    @Override
    public void onPermissionRefused(int requestCode) {
        navigator.showPermissionDialog(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(R.string.permission_write_external_title),
                getString(R.string.permission_write_external_msg, getString(R.string.product_name)),
                getString(R.string.allow_permission),
                requestCode, this);
    }
}
