/*
 * Finds the three RegLocationFragment views by ID in the root view and stores them in its fields;
 * unbind clears them and throws if called twice.
 */
package com.quavivan.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.quavivan.R;

public class RegLocationFragment_ViewBinding implements Unbinder {
  private RegLocationFragment target;

  public RegLocationFragment_ViewBinding(RegLocationFragment target, View source) {
    this.target = target;

    // Required lookups throw when an ID is missing or the view has the wrong type, so the layout
    // must provide all three.
    target.postcodeText = Utils.findRequiredViewAsType(source, R.id.postcodeText, "field 'postcodeText'", EditText.class);
    target.postcodeTextLayout = Utils.findRequiredViewAsType(source, R.id.postcodeTextLayout, "field 'postcodeTextLayout'", TextInputLayout.class);
    target.titleBlurb = Utils.findRequiredViewAsType(source, R.id.titleBlurb, "field 'titleBlurb'", TextView.class);
  }

  @Override
  public void unbind() {
    RegLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postcodeText = null;
    target.postcodeTextLayout = null;
    target.titleBlurb = null;
  }
}
