/*
 * Adds HomeActivity injection on top of BaseActivity by registering its own context-available
 * listener in the constructor and overriding inject().
 */
package com.quavivan.ui.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quavivan.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltHomeActivity extends BaseActivity {
    private boolean homeInjected = false;

    HiltHomeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                }
        );
    }

    @Override
    protected void inject() {
        if (!homeInjected) {
            homeInjected = true;
            ((HomeActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
