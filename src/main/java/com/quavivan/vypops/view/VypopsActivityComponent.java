package com.quavivan.vypops.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt installs this in the activity component to inject VyPopsActivity.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = VyPopsActivity.class)
@GeneratedEntryPoint
public interface VypopsActivityComponent {
    void injectVyPopsActivity(VyPopsActivity vyPopsActivity);
}
