/*
 * Finds the three RegNameFragment views by ID in the root view and stores them in its fields;
 * unbind nulls them and accepts only one call.
 */
package com.quavivan.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

public class RegNameFragment_ViewBinding implements Unbinder {
  private RegNameFragment target;

  public RegNameFragment_ViewBinding(RegNameFragment target, View source) {
    this.target = target;

    // Each view is required, so binding throws if the layout lacks it or it is not an EditText or
    // TextView.
    target.firstNameText = Utils.findRequiredViewAsType(source, R.id.firstNameText, "field 'firstNameText'", EditText.class);
    target.lastNameText = Utils.findRequiredViewAsType(source, R.id.lastNameText, "field 'lastNameText'", EditText.class);
    target.titleBlurb = Utils.findRequiredViewAsType(source, R.id.titleBlurb, "field 'titleBlurb'", TextView.class);
  }

  @Override
  public void unbind() {
    RegNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameText = null;
    target.lastNameText = null;
    target.titleBlurb = null;
  }
}
