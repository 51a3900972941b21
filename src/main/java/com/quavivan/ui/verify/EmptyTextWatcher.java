/*
 * Gives TextWatcher empty before and after callbacks, so subclasses of this abstract class only
 * need onTextChanged.
 */
package com.quavivan.ui.verify;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
