/*
 * Bottom sheet offering rename and delete for one gallery item, known by its list position and
 * current name. Rename turns the name field into an editor. Submitting a new, non-empty name
 * reports it through ItemActionListener and closes the sheet. Back, an empty or unchanged name, or
 * stopping the sheet puts the field back to its original text. Delete reports the position and
 * then closes the sheet. The listener, position and name are plain fields set only in newInstance.
 */
package com.telmera.wikolivewallpaper.wpgallery;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.view.components.KeyPreImeEditText;

public class GalleryItemActionsSheet extends BottomSheetDialogFragment {
    /**
     * -1 means not yet resolved; the height is read once per process and reused by every sheet.
     */
    private static int cachedNavigationBarHeight = -1;
    private KeyPreImeEditText nameEditText;
    private TextView deleteButton;
    private TextView renameButton;
    private InputMethodManager inputMethodManager;
    private ItemActionListener actionListener;
    private int position;
    private String itemName;

    private static int getNavigationBarHeight(Resources resources) {
        if (cachedNavigationBarHeight < 0) {
            String NAV_BAR_RES_NAME = "navigation_bar_height";
            String RES_TYPE = "dimen";
            String ANDROID_PKG_NAME = "android";
            int id = resources.getIdentifier(NAV_BAR_RES_NAME, RES_TYPE, ANDROID_PKG_NAME);
            // A missing system dimension gives id 0, so no extra bottom padding is added.
            cachedNavigationBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }
        return cachedNavigationBarHeight;
    }

    public static GalleryItemActionsSheet newInstance(int position, String itemName, ItemActionListener actionListener) {
        GalleryItemActionsSheet fragment = new GalleryItemActionsSheet();
        fragment.actionListener = actionListener;
        fragment.position = position;
        fragment.itemName = itemName;
        return fragment;
    }

    /**
     * Moves the cursor to the end whenever the field gains focus, so typing appends to the name.
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            nameEditText.setSelection(nameEditText.getText().length());
        }
    }

    /**
     * Releasing back inside the field ends renaming; returning false lets normal back handling
     * continue.
     */
    private boolean onNameKeyPreIme(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            cancelRenaming();
        }
        return false;
    }

    private boolean onNameEditorAction(TextView textView, int actionId, KeyEvent event) {
        // For Search and Done, short-circuiting means the event is never read. Any other action is
        // checked against its key event, and only Enter key-down submits.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
                || ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            submitRename(textView.getText().toString());
        }
        return false;
    }

    private void setClickListeners() {
        renameButton.setOnClickListener(this::onRenameClicked);
        deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    private void startRenaming() {
        setEditing(true);
    }

    private void cancelRenaming() {
        setEditing(false);
        nameEditText.setText(itemName);
    }

    private void onDeleteClicked(View view) {
        if (actionListener != null) {
            actionListener.onDelete(position);
        }
        // Dismisses even when there is no listener; rename does not.
        dismiss();
    }

    private void submitRename(String name) {
        // Example: with itemName "Beach", submitting "" or "Beach" only ends editing, while
        // "Sunset" calls onRename and dismisses. With no listener, a new name leaves the sheet
        // open in editing mode.
        if (name.isEmpty() || name.equals(itemName)) {
            cancelRenaming();
        } else if (actionListener != null) {
            actionListener.onRename(position, name);
            dismiss();
        }
    }

    private void onRenameClicked(View view) {
        startRenaming();
    }

    /**
     * Switches focusability and enabled state together, so outside rename mode the field cannot be
     * focused or typed into. The keyboard is requested only after the field holds focus.
     */
    private void setEditing(boolean enabled) {
        nameEditText.setFocusable(enabled);
        nameEditText.setFocusableInTouchMode(enabled);
        nameEditText.setEnabled(enabled);
        if (inputMethodManager != null) {
            if (enabled) {
                nameEditText.requestFocus();
                inputMethodManager.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any rename in progress, so a later return shows the original name with the keyboard
        // hidden.
        cancelRenaming();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // While the field is enabled, back only cancels the rename; a second back closes
                // the sheet.
                if (nameEditText.isEnabled()) {
                    cancelRenaming();
                } else {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bottomsheet_gallery_item_actions, container, false);
        // Extends the bottom padding by the navigation bar height so the actions are not covered
        // once onStart lets the sheet draw under the system bars.
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(),
                contentView.getPaddingBottom() + getNavigationBarHeight(getResources()));
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        deleteButton = (TextView) contentView.findViewById(R.id.action_delete);
        renameButton = (TextView) contentView.findViewById(R.id.action_rename);
        nameEditText = (KeyPreImeEditText) contentView.findViewById(R.id.item_name);
        nameEditText.setText(itemName);
        nameEditText.setKeyPreImeListener(this::onNameKeyPreIme);
        // With Done as the IME action, the keyboard's action key reaches onNameEditorAction as
        // IME_ACTION_DONE.
        nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameEditText.setOnEditorActionListener(this::onNameEditorAction);
        nameEditText.setOnFocusChangeListener(this::onNameFocusChanged);
        setClickListeners();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early while there is no dialog or window, leaving the system UI unchanged.
        if ((getDialog() == null) || (getDialog().getWindow() == null)) {
            return;
        }
        Window window = getDialog().getWindow();
        // Lets the container draw under the system bars; the extra bottom padding from
        // onCreateView keeps the content clear of the navigation bar.
        window.findViewById(R.id.container).setFitsSystemWindows(false);
        View decorView = window.getDecorView();
        int systemUiFlags = decorView.getSystemUiVisibility();
        // The light navigation bar flag is ORed into the existing flags only from API 26 on; older
        // versions keep their flags as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemUiFlags = systemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(systemUiFlags);
    }

    public interface ItemActionListener {
        void onRename(int position, String name);

        void onDelete(int position);
    }
}
