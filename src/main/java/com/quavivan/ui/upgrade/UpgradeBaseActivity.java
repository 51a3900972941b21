/*
 * Base for UpgradeActivity that injects its fields once a context is available, through a listener
 * added in the constructor.
 */
package com.quavivan.ui.upgrade;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import upgrade.UpgradeActivityComponent;

abstract class UpgradeBaseActivity extends BaseActivity {
  UpgradeBaseActivity() {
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
    // The flag makes inject a no-op after the first call; the casts require the instance to be a
    // GeneratedComponentManagerHolder and an UpgradeActivity.
    if (!injected) {
      injected = true;
     ((UpgradeActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UpgradeActivity) UnsafeCasts.<UpgradeActivity>unsafeCast(this));
    }
  }
}
