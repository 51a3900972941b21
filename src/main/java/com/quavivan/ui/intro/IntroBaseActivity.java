/*
 * Hilt member injection for IntroActivity. The constructor registers a listener that calls inject
 * once the activity has a context. The injected3 flag turns any later inject calls into no-ops.
 */
package com.quavivan.ui.intro;

import android.content.Context;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import intro.IntroComponent;

abstract class IntroBaseActivity extends BaseActivity {
  IntroBaseActivity() {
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

  private boolean injected3 = false;
  @Override
  protected void inject() {
    // The flag is set before the component runs, so a repeated call, whether from the listener or
    // from BaseActivity, cannot inject the fields a second time.
    if (!injected3) {
      injected3 = true;
      ((IntroComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<IntroActivity>unsafeCast(this));
    }
  }
}
