/*
 * Butter Knife binder for BaseActivity.ServerConfig: the constructor looks up the required
 * currentValue TextView in the given view, and unbind always throws IllegalStateException.
 */
package com.quavivan.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

public class BaseActivity$ServerConfig_ViewBinding implements Unbinder {
    public BaseActivity$ServerConfig_ViewBinding(BaseActivity.ServerConfig serverConfig, View view) {
        TextView currentValue = Utils.findRequiredViewAsType(view, R.id.currentValue, "field 'currentValue'", TextView.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
