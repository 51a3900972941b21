/*
 * ButterKnife binding that copies five views of the activity's layout into its fields on
 * construction and nulls them on unbind.
 */
package com.quavivan.ui.registration;

import android.view.View;
import android.view.ViewGroup;
import com.quavivan.ui.widget.PartialViewPager;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

/**
 * Binds the RegistrationActivity fields from its window. Every view is required.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    // nextButton and doneButton are looked up as plain View without a type check. The other three
    // must be of their declared types, or construction throws.
    target.nextButton = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton'");
    target.doneButton = Utils.findRequiredView(source, R.id.doneButton, "field 'doneButton'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PartialViewPager.class);
    target.dotIndicators = Utils.findRequiredViewAsType(source, R.id.dotIndicators, "field 'dotIndicators'", BaseDotsIndicator.class);
    target.regProgFrame = Utils.findRequiredViewAsType(source, R.id.regProgFrame, "field 'regProgFrame'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind throws because the first one cleared target. Nulling the fields stops the
    // activity from holding views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.doneButton = null;
    target.viewPager = null;
    target.dotIndicators = null;
    target.regProgFrame = null;
  }
}
