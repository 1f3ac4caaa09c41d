/*
 * EditText that lets its owner take key events before the input method handles them, through one
 * replaceable listener.
 */
package com.telmera.wikolivewallpaper.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class KeyPreImeEditText extends AppCompatEditText {
    private KeyPreImeListener listener;

    public KeyPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With a listener set, its return value alone decides the result and the default handling
        // is skipped; setting null restores the default.
        return listener != null ? listener.onKeyPreIme(keyCode, event) : super.onKeyPreIme(keyCode, event);
    }

    public void setKeyPreImeListener(KeyPreImeListener listener) {
        this.listener = listener;
    }

    public interface KeyPreImeListener {
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }
}
