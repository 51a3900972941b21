/*
 * Contract for building a Fragment's view from a ViewBinding, with an optional callback that
 * receives the binding; the static helper is the default-argument entry point that forwards to
 * initBinding.
 */
package com.quavivan.ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BindingInitializer<T extends ViewBinding> {
    // Default-argument bridge: bit 2 of mask means afterBinding falls back to null
    static <T extends ViewBinding> View initBinding$default(BindingInitializer<T> initializer, T bindingHolder, Fragment fragment, Function1<? super T, Unit> afterBinding, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initBinding");
        }
        // With mask 4 the caller's afterBinding is replaced by null; with mask 0 it passes through
        // unchanged.
        return initializer.initBinding(bindingHolder, fragment, (mask & 4) != 0 ? null : afterBinding);
    }

    View initBinding(T bindingHolder, Fragment fragment, Function1<? super T, Unit> afterBinding);
}
