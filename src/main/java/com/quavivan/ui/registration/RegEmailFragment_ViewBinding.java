/*
 * Finds the four RegEmailFragment views by ID in the fragment's root view and stores them in its
 * fields; unbind clears them again and may run only once.
 */
package com.quavivan.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quavivan.R;

public class RegEmailFragment_ViewBinding implements Unbinder {
  private RegEmailFragment target;

  public RegEmailFragment_ViewBinding(RegEmailFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing ID or wrong view type throws during binding.
    target.emailText = Utils.findRequiredViewAsType(source, R.id.emailText, "field 'emailText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", EditText.class);
    target.passwordTextFrame = Utils.findRequiredViewAsType(source, R.id.passwordTextFrame, "field 'passwordTextFrame'", TextInputLayout.class);
    target.titleBlurb = Utils.findRequiredViewAsType(source, R.id.titleBlurb, "field 'titleBlurb'", TextView.class);
  }

  @Override
  public void unbind() {
    RegEmailFragment target = this.target;
    // Because target is nulled here, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailText = null;
    target.passwordText = null;
    target.passwordTextFrame = null;
    target.titleBlurb = null;
  }
}
