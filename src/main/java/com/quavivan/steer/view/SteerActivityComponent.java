/*
 * A Hilt entry point in the activity component. SteerBaseActivity casts the activity's component
 * to this type to inject SteerActivity.
 */
package com.quavivan.steer.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SteerActivity.class)
@GeneratedEntryPoint
public interface SteerActivityComponent {
  void inject(SteerActivity steer);
}
