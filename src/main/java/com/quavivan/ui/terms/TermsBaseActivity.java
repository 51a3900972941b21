/*
 * Base for TermsActivity that injects its fields once a context is available, through a listener
 * added in the constructor.
 */
package com.quavivan.ui.terms;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class TermsBaseActivity extends BaseActivity {
  TermsBaseActivity() {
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
    // The flag makes repeated calls inject only once; the casts need the instance to be a
    // GeneratedComponentManagerHolder and a TermsActivity.
    if (!injected) {
      injected = true;
     ((TermsActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TermsActivity) UnsafeCasts.<TermsActivity>unsafeCast(this));
    }
  }
}
