/*
 * Shows a video in a PlayerView with a horizontal RecyclerView timeline under it, and sends user
 * actions to VideoEditPresenter, which calls back through VideoEditingView. onCreate must run
 * buildComponent before handleIntent, whose component.inject call comes before setupViews first
 * uses adapter in setupRecyclerView. The timeline uses one item per 10 ms: a scroll seeks to first
 * visible item × 10, and seekTo scrolls to positionMs / 10. The presenter is attached in onStart
 * and detached in onStop. Save hands the current model and the last position to the naming screen.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.navigation.Navigator;
import com.telmera.wikolivewallpaper.storage.ScreenUtils;
import com.telmera.wikolivewallpaper.storage.VideoUtils;
import com.telmera.wikolivewallpaper.view.base.BaseActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.CustomLinearLayoutManager;
import com.telmera.wikolivewallpaper.wpvideoediting.DaggerVideoEditingComponent;
import com.telmera.wikolivewallpaper.wpvideoediting.TickAdapter;
import com.telmera.wikolivewallpaper.wpvideoediting.VideoEditingComponent;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoEditingActivity extends BaseActivity implements Navigator.PermissionCallback, VideoEditingView {

    /**
     * One permission string serves both the resume-time check and the explanation dialog.
     */
    private static final String PERMISSION_REQUEST = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 0x1;

    private Toolbar toolbar;
    private TextView titleView;
    private Button actionButton;
    private RelativeLayout appBarLayout;
    private PlayerView playerView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View playButton;
    private View backwardButton;
    private View forwardButton;
    private TextView startTimeView;
    private TextView endTimeView;

    /**
     * Last known playback position in ms, set by setCurrentPosition and seekTo, and passed on by
     * openNamingScreen.
     */
    private long videoPosition;
    /**
     * Comes from the intent extra or from setVideoModel, and stays null when only a URI arrived
     * until setVideoModel is called.
     */
    private VideoModel videoModel;

    private CustomLinearLayoutManager layoutManager;
    /**
     * Package-private so VideoEditingInjector can assign it; setupRecyclerView uses it without a
     * null check.
     */
    TickAdapter adapter;
    /**
     * Null-checked in the lifecycle methods but used directly in click, scroll and dialog
     * handlers.
     */
    VideoEditPresenter presenter;

    private GestureDetector gestureDetector;

    private VideoEditingComponent component;

    /**
     * Returns null until buildComponent has run in onCreate.
     */
    public VideoEditingComponent getComponent() {
        return component;
    }

    /**
     * Reports the close to the tracker before finishing. Permission denial and the toolbar back
     * button also come through here.
     */
    @Override
    public void onBackPressed() {
        tracker.trackCreationCancelled();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android only accepts window features requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editing);
        // Lets content draw under the system bars; setupViews then adds bottom padding to the
        // control bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        toolbar = (Toolbar) findViewById(R.id.toolbar_gallery_view);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        actionButton = (Button) findViewById(R.id.toolbar_action_button);
        appBarLayout = (RelativeLayout) findViewById(R.id.appbar_layout);
        playerView = (PlayerView) findViewById(R.id.playerView);
        recyclerView = (RecyclerView) findViewById(R.id.video_recycle);
        progressBar = (ProgressBar) findViewById(R.id.player_progress_bar);
        playButton = findViewById(R.id.exo_play);

        // Order matters: the component must exist before handleIntent injects, and injection must
        // happen before setupViews uses adapter.
        buildComponent();
        setupToolbar();
        handleIntent();
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter can be null if no component injected it.
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_WRITE_EXTERNAL_STORAGE) {
            return;
        }

        // An empty grantResults array, as when the request is cancelled, counts as a denial and
        // closes the screen.
        final boolean isExtraStorageGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!isExtraStorageGranted) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes this as the PermissionCallback, so a refusal arrives in
        // onPermissionRefused.
        navigator.checkPermission(this, PERMISSION_REQUEST, REQUEST_WRITE_EXTERNAL_STORAGE, this);
        if (null != presenter) {
            // The presenter decides whether the explanation dialog appears; confirming it calls
            // markExplanationSeen.
            presenter.showExplanationIfNotSeen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != presenter) {
            // The view and player widgets are bound again on each start, because onStop detaches
            // the view.
            presenter.setView(this);
            presenter.bindViews(playerView, playButton, progressBar);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != presenter) {
            // The cast gives the null the VideoEditingView parameter type.
            presenter.setView((VideoEditingView) null);
        }
    }

    private void buildComponent() {
        component = DaggerVideoEditingComponent.builder()
                .setAppComponent(getAppComponent())
                .build();
    }

    /**
     * Returns the detector's verdict, which is true for onDown and onScroll, so a drag keeps
     * reaching the detector.
     */
    private boolean onPlayerTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void onExplanationConfirmed(DialogInterface dialog, int which) {
        presenter.markExplanationSeen();
    }

    private void onQuickForward(View view) {
        // Jumps 5000 ms; the button then spins in the jump's direction.
        presenter.fastForward(5 * 1000);
        animateRotation(view, true);
    }

    private void onQuickBackward(View view) {
        presenter.rewind(5 * 1000);
        animateRotation(view, false);
    }

    private static void resetRotation(View view) {
        view.animate().rotation(0f)
                .setDuration(150)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Turns to ±67° over 150 ms with acceleration, then resetRotation brings it back to 0 over
     * another 150 ms, about 300 ms in all.
     */
    private void animateRotation(View view, boolean forward) {
        view.animate().rotation(forward ? 67f : -67f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> resetRotation(view))
                .start();
    }

    private void setButtonEnabled(View view, boolean enabled) {
        // Skips the update when the state is unchanged; a disabled button is drawn at 40% alpha.
        if (enabled == view.isEnabled()) {
            return;
        }

        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        toolbar.findViewById(R.id.back_button).setOnClickListener(this::onBackClick);
        titleView.setText(R.string.title_video_editing);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.save_wp);
        actionButton.setOnClickListener(this::onSaveClick);
    }

    private void handleIntent() {
        VideoEditingComponent component = getComponent();
        if (null != component) {
            component.inject(this);
        }
        // The model extra wins over an EXTRA_STREAM URI; when both are absent, the presenter is
        // given nothing to load.
        videoModel = (VideoModel) getParcelableExtra("video_model");
        Uri videoUri = getUriExtra(Intent.EXTRA_STREAM);
        if (null != videoModel && null != presenter) {
            presenter.setVideo(videoModel);
        } else if (videoUri != null && null != presenter) {
            presenter.loadVideo(videoUri);
        }
        // Only shares received through ACTION_SEND are reported to the tracker.
        if (getIntent() != null && Intent.ACTION_SEND.equals(getIntent().getAction())) {
            tracker.trackAppLaunchedFromShare();
        }
    }

    private void setupViews() {
        appBarLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccentOverlay));
        // Use the plain accent color when the video already fits the screen
        if (null != videoModel && VideoUtils.fitsScreen(this, videoModel)) {
            appBarLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        }

        setupPlayerGestures();
        setupRecyclerView();
        // Keeps the player's height fixed and derives its width from the video's aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);

        final View controlBar = findViewById(R.id.control_bar);
        controlBar.setPadding(controlBar.getPaddingLeft(), controlBar.getPaddingTop(),
                controlBar.getPaddingRight(), ScreenUtils.getBottomPadding(getResources()));


        backwardButton = findViewById(R.id.btn_quick_backward);
        forwardButton = findViewById(R.id.btn_quick_forward);
        backwardButton.setOnClickListener(this::onQuickBackward);
        forwardButton.setOnClickListener(this::onQuickForward);

        startTimeView = findViewById(R.id.time_bound_start);
        endTimeView = findViewById(R.id.time_bound_end);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        layoutManager = new CustomLinearLayoutManager(this,
                RecyclerView.HORIZONTAL,
                false);
        // The timeline starts empty until updateTimeline sets a count from the player's duration.
        adapter.setItemCount(0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            // Starts at 0, so scroll events that leave item 0 first don't trigger a seek.
            private int lastPosition = 0;
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int position = layoutManager.findFirstVisibleItemPosition();
                // Pixel scrolls within the same item are ignored; reaching item 250 seeks with
                // 2500.
                if (position == lastPosition) {
                    return;
                }
                lastPosition = position;
                presenter.onSeekRequested(lastPosition * 10L);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupPlayerGestures() {
        playerView.setOnTouchListener(this::onPlayerTouch);

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag on the video scrolls the timeline by ten times the finger distance, so 30
                // px of drag moves it 300 px.
                recyclerView.scrollBy((int) (distanceX * 10), 0);
                return true;
            }
        });
    }

    private void onSaveClick(View view) {
        saveWallpaper();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void saveWallpaper() {
        // Saving goes through the presenter rather than opening the naming screen directly.
        presenter.openNamingScreen();
    }

    @Override
    public void openNamingScreen() {
        // The final argument is always true on this path.
        navigator.openVideoNaming(this, videoModel, videoPosition, true);
    }

    @Override
    public void onPermissionRefused(int requestCode) {
        // Called by the navigator's permission check when the write permission is refused.
        showPermissionDialog(requestCode);
    }

    @Override
    public void setCurrentPosition(long positionMs) {
        videoPosition = positionMs;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void showPermissionDialog(int requestCode) {
        navigator.showPermissionDialog(PERMISSION_REQUEST,
                getString(R.string.permission_write_external_title),
                getString(com.telmera.wikolivewallpaper.R.string.permission_write_external_msg, getString(com.telmera.wikolivewallpaper.R.string.product_name)),
                getString(com.telmera.wikolivewallpaper.R.string.allow_permission),
                requestCode,
                this);
    }

    @Override
    public void updateTimeline(SimpleExoPlayer player) {
        // Drops the last 1000 ms and counts 10 ms items: a 6000 ms video gives 500 items. A
        // duration of 1010 ms or less, including a negative unknown duration, clamps to 1 item.
        int numItems = (int) ((player.getDuration() - 1000) / 10L);
        adapter.setItemCount(numItems >= 1 ? numItems : 1);
        // Hands the adapter the RecyclerView's current width.
        adapter.setWidth(recyclerView.getWidth());
    }

    @Override
    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    @Override
    public void setTimeBounds(String start, String end) {
        startTimeView.setText(start);
        endTimeView.setText(end);
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        layoutManager.setScrollEnabled(enabled);
    }

    @Override
    public void seekTo(long positionMs) {
        // The cast applies before the division, so 2500 ms gives item 250; any negative index is
        // clamped to 0.
        int index = (int) positionMs / 10;
        setCurrentPosition(positionMs);
        layoutManager.scrollToPositionWithOffset(index > 0 ? index : 0, 0);
    }

    @Override
    public void setForwardEnabled(boolean enabled) {
        setButtonEnabled(forwardButton, enabled);
    }

    @Override
    public void showError(String message) {
        // Shows the generic error string rather than the message argument, then finishes the
        // screen.
        Toast.makeText(getApplicationContext(), R.string.generic_error, Toast.LENGTH_SHORT).show();
        closeScreen();
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void setBackwardEnabled(boolean enabled) {
        setButtonEnabled(backwardButton, enabled);
    }

    @Override
    public void showExplanationDialog() {
        // Confirming the dialog reaches the presenter through onExplanationConfirmed and
        // markExplanationSeen.
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(R.string.video_editing_explanation_title);
        builder.setMessage(R.string.video_editing_explanation_content);
        builder.setPositiveButton(R.string.got_it, this::onExplanationConfirmed);
        builder.show();
    }
}
