/*
 * Hilt member injection for LoginActivity. The constructor registers a context-available listener
 * that calls inject. The injected4 flag lets the component run only once.
 */
package com.quavivan.ui.login;

import android.content.Context;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import login.LoginComponent;

public abstract class LoginBaseActivity extends BaseActivity {
  LoginBaseActivity() {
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

  private boolean injected4 = false;
  @Override
  protected void inject() {
    // Setting the flag before the injection means any later call returns at once, whatever calls
    // it.
    if (!injected4) {
      injected4 = true;
      ((LoginComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
}
