/*
 * Finds the five IntroActivity views by ID in the given root and stores them in the activity's
 * fields; unbind clears the same fields again.
 */
package com.quavivan.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or the view has the wrong type, so the
    // layout must contain all five views.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebookButton, "field 'facebookButton'", Button.class);
    target.regButton = Utils.findRequiredViewAsType(source, R.id.regButton, "field 'regButton'", TextView.class);
    target.serverSelect = Utils.findRequiredViewAsType(source, R.id.serverSelect, "field 'serverSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.loginButton = null;
    target.facebookButton = null;
    target.regButton = null;
    target.serverSelect = null;
  }
}
