/*
 * ButterKnife binding that fills three RegPaypalFragment view fields from the given root and
 * clears them again on unbind.
 */
package com.quavivan.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

/**
 * Binds the RegPaypalFragment fields from the root view. Every view is required.
 */
public class RegPaypalFragment_ViewBinding implements Unbinder {
  private RegPaypalFragment target;

  public RegPaypalFragment_ViewBinding(RegPaypalFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, leaving the fields bound before it
    // already set.
    target.paypalText = Utils.findRequiredViewAsType(source, R.id.paypalText, "field 'paypalText'", EditText.class);
    target.paypalTextLayout = Utils.findRequiredViewAsType(source, R.id.paypalTextLayout, "field 'paypalTextLayout'", TextInputLayout.class);
    target.titleBlurb = Utils.findRequiredViewAsType(source, R.id.titleBlurb, "field 'titleBlurb'", TextView.class);
  }

  @Override
  public void unbind() {
    RegPaypalFragment target = this.target;
    // target doubles as the bound marker, so a second unbind finds it null and throws. The fields
    // are nulled so that the fragment no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paypalText = null;
    target.paypalTextLayout = null;
    target.titleBlurb = null;
  }
}
