/*
 * Lets the user name an edited video before it is set as wallpaper. onCreate builds the component
 * and injects the presenter, then reads a VideoModel and start position from the intent and hands
 * them to the presenter. The action button is enabled only while the name field is non-empty.
 * saveName passes the name to the presenter and locks the input. The presenter then answers
 * through VideoNamingView: showError unlocks the input for a retry, and onSaved opens the gallery
 * and finishes. onStart registers this activity with the presenter as the thumbnail target, view
 * and naming view.
 */
package com.telmera.wikolivewallpaper.wpvideoediting.mvp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.view.base.BaseActivity;
import com.telmera.wikolivewallpaper.wpvideoediting.DaggerVideoEditingComponent;
import com.telmera.wikolivewallpaper.wpvideoediting.VideoEditingComponent;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoNamingActivity extends BaseActivity implements VideoNamingView {

    private ImageView frameView;
    private EditText nameInput;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private TextView titleView;
    private Button actionButton;

    /**
     * Package-private so it can be assigned from outside; onCreate and onStart use it without a
     * null check.
     */
    VideoNamingPresenter presenter;

    private VideoEditingComponent component;

    public VideoEditingComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_naming);
        frameView = (ImageView) findViewById(R.id.frame_container);
        nameInput = (EditText) findViewById(R.id.txv_name_wp);
        progressBar = (ProgressBar) findViewById(R.id.loading_spinner);
        toolbar = (Toolbar) findViewById(R.id.toolbar_gallery_view);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        actionButton = (Button) findViewById(R.id.toolbar_action_button);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setupNameInput();
        // The component must be built before the inject call below, which must run before the
        // intent handling uses presenter.
        buildComponent();
        setupToolbar();
        final VideoEditingComponent component = getComponent();
        if (null != component) {
            component.inject(this);
        }

        if (null != getIntent()) {
            Intent intent = getIntent();
            // Falls back to -1 when the extra is absent, and that value is still set as the start
            // position.
            long videoPosition = intent.getLongExtra("key_video_pos", -1);
            final VideoModel newVideoFile = intent.getParcelableExtra("key_video_wp_path");
            // With no model extra, the presenter is never told about a video.
            if (null != newVideoFile) {
                newVideoFile.setStartPosition(videoPosition);
                presenter.onVideoSelected(newVideoFile);
            }
        }
        // On API 26 and higher, excludes the whole window and its children from autofill.
        disableAutofill();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            // Runs on every resume; the keyboard is then shown for the name field.
            presenter.start();
        }
        toggleKeyboard(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // All three registrations repeat on each start; this class never clears them.
        presenter.setThumbnailView(frameView);
        presenter.setView(this);
        presenter.setNamingView(this);
    }

    private void buildComponent() {
        component = DaggerVideoEditingComponent.builder()
                .setAppComponent(getAppComponent())
                .build();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done saves only when a name is typed. Returning false leaves the event unconsumed, so
        // the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE && nameInput.getText().length() > 0) {
            saveName();
        }
        return false;
    }

    private void onSaveClick(View view) {
        saveName();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        toolbar.findViewById(R.id.back_button).setOnClickListener(this::onBackClick);
        titleView.setText(R.string.name_it);
        // Starts disabled; the text watcher enables it once the name has at least one character.
        actionButton.setEnabled(false);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.action_set_wp);
        actionButton.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setupNameInput() {
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Reads the field's current text, so clearing it disables the button again.
                actionButton.setEnabled(nameInput.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        nameInput.setOnEditorActionListener(this::onEditorAction);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutofill() {
        // The runtime check guards the API 26 call; @TargetApi only silences lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    private void showKeyboard(final InputMethodManager manager) {
        manager.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void toggleKeyboard(boolean show) {
        // The field takes focus whether the keyboard is being shown or hidden.
        nameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // The show request is posted 200 ms later on a Handler for the current thread, so it
            // runs after onResume returns.
            new Handler().postDelayed(() -> showKeyboard(imm), 200);
        } else {
            imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        }

    }

    private void saveName() {
        // The name is handed over before onVideoReady is signalled.
        presenter.setFileName(nameInput.getText().toString());
        presenter.onVideoReady();
        toggleKeyboard(false);
        // Input and button stay locked until showError unlocks them or onSaved closes the screen.
        nameInput.setEnabled(false);
        actionButton.setEnabled(false);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, R.string.generic_error, Toast.LENGTH_SHORT).show();
        // Re-enables editing and the button so the user can try again; only the generic error
        // string is shown.
        nameInput.setEnabled(true);
        actionButton.setEnabled(true);
    }

    @Override
    public void onSaved() {
        navigator.openGalleryWithService(this);
        // Finishing after opening the gallery takes the naming screen off the back stack.
        finish();
    }
}
