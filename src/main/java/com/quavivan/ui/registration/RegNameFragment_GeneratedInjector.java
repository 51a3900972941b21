/*
 * Hilt entry point installed in the fragment component, which implements it so that a
 * RegNameFragment can be injected through inject.
 */
package com.quavivan.ui.registration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegNameFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegNameFragment_GeneratedInjector {
  void inject(RegNameFragment regNameFragment);
}
