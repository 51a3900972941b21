/*
 * ButterKnife binding for TermsActivity: the constructor assigns the four view fields from source,
 * and unbind clears them once.
 */
package com.quavivan.ui.terms;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity activity;

  public TermsActivity_ViewBinding(TermsActivity activity, View source) {
    this.activity = activity;

    // These are required lookups: a missing id fails here, with the quoted field name in the
    // error, instead of leaving a null field.
    activity.agreeButton = Utils.findRequiredView(source, R.id.agreeButton, "field 'agreeButton'");
    activity.disagreeButton = Utils.findRequiredView(source, R.id.disagreeButton, "field 'disagreeButton'");
    activity.termsButton = Utils.findRequiredView(source, R.id.termsButton, "field 'termsButton'");
    // This lookup also checks that the view is an ImageView, since the logo field has that type.
    activity.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    TermsActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.agreeButton = null;
    target.disagreeButton = null;
    target.termsButton = null;
    target.logo = null;
  }
}
