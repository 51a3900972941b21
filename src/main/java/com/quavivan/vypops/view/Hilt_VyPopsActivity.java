/*
 * Base for VyPopsActivity that injects it as soon as a context is available and keeps a lazily
 * built, lock-guarded component manager. On create it gives the manager's saved-state holder the
 * default view model creation extras, and on destroy it clears that holder. View models from the
 * default factory go through Hilt.
 */
package com.quavivan.vypops.view;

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
 * Base of VyPopsActivity. It injects the activity once a context exists and routes view models
 * through Hilt.
 */
public abstract class Hilt_VyPopsActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_VyPopsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity runs context-available listeners during its onCreate, so injection happens
    // before the code a subclass runs after calling super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolders() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only while the holder reports itself invalid; a valid holder keeps the ones
    // it has.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so that a repeated context-available callback does not inject a
      // second time.
      injected = true;
      ((VypopsActivityComponent) generatedComponent()).injectVyPopsActivity(
          UnsafeCasts.<VyPopsActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, by which time the listener has already injected the
    // activity.
    initSavedStateHandleHolders();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is still null if onCreate never reached initSavedStateHandleHolders.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_VyPopsActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Both constructors register the listener, so injection takes place whichever one a subclass
    // calls.
    _initHiltInternal();
  }
}
