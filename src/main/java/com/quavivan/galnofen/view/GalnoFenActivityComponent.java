package com.quavivan.galnofen.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt installs this in the activity component to inject GalnoFenActivity's fields.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = GalnoFenActivity.class)
@GeneratedEntryPoint
public interface GalnoFenActivityComponent {
    void injectActivity(GalnoFenActivity galnoFenActivity);
}
