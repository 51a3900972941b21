/*
 * Wires Hilt dependency injection into GalnoFenActivity. The constructor registers a
 * context-available listener that calls inject, which asks the lazily built
 * ActivityComponentManager for its generated component and hands the activity to
 * GalnoFenActivityComponent. onCreate then gets the SavedStateHandleHolder from the same manager,
 * supplies it with default view-model creation extras when it is invalid, and onDestroy clears it.
 * View-model creation goes through Hilt's activity factory.
 */
package com.quavivan.galnofen.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for GalnoFenActivity. Injection runs from the context-available callback, so fields are
 * set before code that follows super.onCreate.
 */
public abstract class GalnoFenBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Registering in the constructor puts the listener in place before the context becomes
     * available, which is what triggers it.
     */
    GalnoFenBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolders() {
        // Only an invalid holder gets fresh extras; a valid one keeps the extras it already has.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so Hilt's activity factory can build injected view
        // models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag keeps injection to a single run. The cast assumes this is a GalnoFenActivity, so
     * any other subclass fails here.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((GalnoFenActivityComponent) generatedComponent()).injectActivity(
                (GalnoFenActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context-available callback has already
        // injected the fields.
        initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder stays null if onCreate never reached initSavedStateHandleHolders, so the
        // check avoids a NullPointerException.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under componentLock stops two threads from both calling
        // createComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
