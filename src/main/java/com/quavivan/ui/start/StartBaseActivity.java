/*
 * Base for StartActivity that fills its injected fields as soon as a context is available, through
 * a listener registered in the constructor.
 */
package com.quavivan.ui.start;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import start.StartActivityComponent;

abstract class StartBaseActivity extends BaseActivity {
  StartBaseActivity() {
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
    // The flag makes inject run only once, however many times it is called.
    if (!injected) {
      // The casts only hold when the running instance is a GeneratedComponentManagerHolder and a
      // StartActivity.
      injected = true;
     ((StartActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((StartActivity) UnsafeCasts.<StartActivity>unsafeCast(this));
    }
  }
}
