/*
 * The constructor registers a context listener, so injection runs as soon as a context is first
 * available, before injected fields are used. The injected flag keeps any later call to inject
 * from repeating it.
 */
package com.quavivan.steer.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects SteerActivity through the generated component when a context first becomes available.
 */
public abstract class SteerBaseActivity extends BaseActivity {
  protected SteerBaseActivity() {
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

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Both casts assume this object holds a component manager whose component is a
      // SteerActivityComponent and is itself a SteerActivity. Otherwise this throws
      // ClassCastException.
      injected = true;
     ((SteerActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SteerActivity) UnsafeCasts.<SteerActivity>unsafeCast(this));
    }
  }
}
