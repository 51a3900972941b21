/*
 * Finds the LoginActivity views by ID in the given root and stores them in its fields; unbind
 * nulls those fields and can run only once.
 */
package com.quavivan.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.quavivan.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves a field null when the layout lacks that ID, so LoginActivity
    // must cope with null views here, unlike the required lookups in the other bindings.
    target.logo = Utils.findOptionalViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.emailText = Utils.findOptionalViewAsType(source, R.id.emailText, "field 'emailText'", TextInputEditText.class);
    target.passwordText = Utils.findOptionalViewAsType(source, R.id.passwordText, "field 'passwordText'", TextInputEditText.class);
    target.loginButton = Utils.findOptionalViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
    target.forgottenButton = Utils.findOptionalViewAsType(source, R.id.forgottenButton, "field 'forgottenButton'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind clears target, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.emailText = null;
    target.passwordText = null;
    target.loginButton = null;
    target.forgottenButton = null;
  }
}
