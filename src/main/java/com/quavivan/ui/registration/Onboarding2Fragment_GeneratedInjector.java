/*
 * Declares a Hilt entry point in the fragment component; the component implements inject to fill
 * an Onboarding2Fragment's injected members.
 */
package com.quavivan.ui.registration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Onboarding2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Onboarding2Fragment_GeneratedInjector {
  void inject(Onboarding2Fragment onboarding2Fragment);
}
