/*
 * Declares a Hilt entry point in the fragment component; the component implements inject to fill
 * an Onboarding4Fragment's injected members.
 */
package com.quavivan.ui.registration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Onboarding4Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface Onboarding4Fragment_GeneratedInjector {
  void inject(Onboarding4Fragment onboarding4Fragment);
}
