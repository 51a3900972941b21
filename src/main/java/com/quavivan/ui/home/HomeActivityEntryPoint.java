/*
 * Hilt entry point, installed in ActivityComponent, whose inject method HiltHomeActivity calls on
 * the object from generatedComponent() to fill a HomeActivity.
 */
package com.quavivan.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = HomeActivity.class
)
@GeneratedEntryPoint
public interface HomeActivityEntryPoint {
  void inject(HomeActivity activity);
}
