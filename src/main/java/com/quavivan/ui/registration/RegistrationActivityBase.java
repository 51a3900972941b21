/*
 * Injects a RegistrationActivity's members the first time its context becomes available. It casts
 * itself to a component holder and calls the activity entry point.
 */
package com.quavivan.ui.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RegistrationActivityBase extends BaseActivity {
  private boolean injected = false;

  RegistrationActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor so the listener is in place before the context arrives, and
    // injection happens as soon as it does.
    addOnContextAvailableListener(new OnContextAvailableListener() {

    @Override
    public void onContextAvailable(Context context) {
      inject();
    }

  });
  }

  @Override
  protected void inject() {
    // inject overrides a BaseActivity method and may be called more than once, so the flag keeps
    // injection to a single run.
    if (!injected) {
      injected = true;
      ((RegistrationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRegistrationActivity(
          (RegistrationActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
