/*
 * Activity base that owns its own Hilt component manager. The manager is built lazily on first
 * use, the subclass is injected once a context is available, and Hilt's view-model factory wraps
 * the default one. The steps run in this order: inject when the context becomes available, set up
 * the SavedStateHandleHolder after super.onCreate, then clear it in onDestroy. inject casts this
 * to TestComposeActivity, so the running instance must be one.
 */
package com.quavivan.ui.test;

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

import test.TestActivityComponent;

// == Extend ComponentActivity
public abstract class TestBaseActivity extends ComponentActivity
    implements
        // == Implement GeneratedComponentManagerHolder
        GeneratedComponentManagerHolder {

    // == Declare instance fields
    private volatile ActivityComponentManager componentManagerInstance;
    /**
     * Assigned in onCreate and cleared in onDestroy; it is null until onCreate runs.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Private lock that guards the one-time creation of the component manager.
     */
    private final Object componentLock = new Object();
    private boolean injected = false;

    TestBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // == Get the context and inject
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TestBaseActivity.this.inject();
            }
        });
    }

    // == Initialize the SavedStateHandle holders
    private void initSavedStateHandleHolders() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder gets the default creation extras, so a valid holder keeps the
        // extras it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    // == Override getDefaultViewModelProviderFactory()
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the framework's default factory for view models that Hilt does not supply.
        return DefaultViewModelFactories
                .getActivityFactory(
                    this, super.getDefaultViewModelProviderFactory());
    }

    // == Return the generated component
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // == Create componentManager
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // == Inject this activity once
    protected void inject() {
        if (!injected) {
            injected = true;
            final TestActivityComponent component =
                    (TestActivityComponent) generatedComponent();

            component.inject((TestComposeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field is read without the lock on the fast path and
        // checked again under the lock, so two racing threads create just one manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing when onCreate never assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
