package com.quavivan.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import binding.BindingHolder;

import kotlin.jvm.functions.Function1;

public interface BindingInitializer {
    // Default-argument bridge: bit 2 of mask means afterBinding falls back to null
    static View initBinding$default(BindingInitializer initializer, BindingHolder bindingHolder, Fragment fragment, Function1 afterBinding, int mask, Object marker) {
        // A non-null marker means a super call with defaults, which this bridge refuses.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initBinding");
        }
        // Example: with mask 4, afterBinding is null even if one was passed. With mask 0, it is
        // passed through unchanged.
        return initializer.initBinding(bindingHolder, fragment, (mask & 4) != 0 ? null : afterBinding);
    }

    View initBinding(BindingHolder bindingHolder, Fragment fragment, Function1 afterBinding);
}
