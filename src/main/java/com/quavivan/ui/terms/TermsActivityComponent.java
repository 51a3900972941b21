/*
 * Hilt entry point for the activity component; TermsBaseActivity calls its inject method to fill a
 * TermsActivity's fields.
 */
package com.quavivan.ui.terms;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = TermsActivity.class)
@GeneratedEntryPoint
public interface TermsActivityComponent {
  void inject(TermsActivity terms);
}
