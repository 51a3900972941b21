package com.quavivan.util;

import android.text.TextWatcher;

/**
 * The before and on hooks do nothing, so subclasses supply only afterTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
