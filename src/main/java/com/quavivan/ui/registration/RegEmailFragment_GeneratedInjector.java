/*
 * Declares a Hilt entry point in the fragment component, through which the component fills a
 * RegEmailFragment's injected members.
 */
package com.quavivan.ui.registration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegEmailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegEmailFragment_GeneratedInjector {
  void injectRegEmailFragment(RegEmailFragment regEmailFragment);
}
