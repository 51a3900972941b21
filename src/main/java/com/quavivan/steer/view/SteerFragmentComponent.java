/*
 * A Hilt entry point in the fragment component. HiltSteersFragment casts its component to this
 * type in injectMembers to inject SteersFragment.
 */
package com.quavivan.steer.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SteersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SteerFragmentComponent {
  void inject(SteersFragment fragment);
}
