/*
 * ButterKnife binding that sets seven RegistrationGenderFragment view fields from the fragment's
 * root view and nulls all of them on unbind, refusing a second unbind.
 */
package com.quavivan.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

/**
 * Binds the RegistrationGenderFragment fields from the root view. Every view is required.
 */
public class RegistrationGenderFragment_ViewBinding implements Unbinder {
  private RegistrationGenderFragment target;

  public RegistrationGenderFragment_ViewBinding(RegistrationGenderFragment target, View source) {
    this.target = target;

    target.genderTextInputLayout = Utils.findRequiredViewAsType(source, R.id.genderTextInputLayout, "field 'genderTextInputLayout'", TextInputLayout.class);
    // Field and id names differ here: genderEditText reads R.id.genderTextInputEditText, so
    // renaming the layout id means editing this line. The quoted text names the field, for error
    // messages only.
    target.genderEditText = Utils.findRequiredViewAsType(source, R.id.genderTextInputEditText, "field 'genderEditText'", EditText.class);
    target.dateOfBirthTextInputLayout = Utils.findRequiredViewAsType(source, R.id.dateOfBirthTextInputLayout, "field 'dateOfBirthTextInputLayout'", TextInputLayout.class);
    target.dateOfBirthEditText = Utils.findRequiredViewAsType(source, R.id.dateOfBirthTextInputEditText, "field 'dateOfBirthEditText'", EditText.class);
    target.dateOfBirthInstructionsTextView = Utils.findRequiredViewAsType(source, R.id.dateOfBirthInstructionsTextView, "field 'dateOfBirthInstructionsTextView'", TextView.class);
    target.dateOfBirthLockedImageView = Utils.findRequiredViewAsType(source, R.id.dateOfBirthLockedImageView, "field 'dateOfBirthLockedImageView'", ImageView.class);
    // titleTextView is bound to R.id.titleBlurb, the same id RegPaypalFragment_ViewBinding uses
    // for its title, so both layouts must keep that id.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleBlurb, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistrationGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws at once instead of nulling
    // them again.
    this.target = null;

    target.genderTextInputLayout = null;
    target.genderEditText = null;
    target.dateOfBirthTextInputLayout = null;
    target.dateOfBirthEditText = null;
    target.dateOfBirthInstructionsTextView = null;
    target.dateOfBirthLockedImageView = null;
    target.titleTextView = null;
  }
}
