/*
 * Declares the Hilt entry point, installed in FragmentComponent, to which
 * HiltProfileFragment.injectMembers casts its component before calling injectProfileFragment once
 * per fragment.
 */
package com.quavivan.ui.home.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = ProfileFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ProfileFragmentInjector {
   void injectProfileFragment(ProfileFragment fragment);
}
